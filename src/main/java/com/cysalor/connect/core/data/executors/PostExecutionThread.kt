/*
 * Interface that supplies one RxJava Scheduler, so callers never name a concrete thread.
 */
package com.cysalor.connect.core.data.executors

import io.reactivex.Scheduler

interface PostExecutionThread {
    val scheduler: Scheduler
}
