package com.cysalor.connect.core.data.executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs its tasks one at a time, in order, on one background thread of its own.
 */
class SingleExecutor : ThreadExecutor, Executor by Executors.newSingleThreadExecutor()
