package com.cysalor.cloudmessaging.base.executors

import java.util.concurrent.Executor

/**
 * Executor for background work.
 */
interface ThreadExecutor : Executor
