/*
 * Marker interface that adds no members to Executor, so its implementations can be bound and
 * injected as their own type.
 */
package com.cysalor.connect.core.data.executors

import java.util.concurrent.Executor

interface ThreadExecutor : Executor
