package com.cysalor.cloudmessaging.base.executors

import io.reactivex.Scheduler

/**
 * Thread used by the interactor to notify a response.
 */
interface PostExecutionThread {
    /**
     * Returns the scheduler on which responses are delivered to subscribers.
     */
    fun getScheduler(): Scheduler
}
