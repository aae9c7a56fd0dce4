package com.cysalor.sessionlibrary.session.millicast

import io.reactivex.Flowable

/**
 * Stop any further trials in case of failure.
 */
val NoRetryPredicate: (errStream: Flowable<Throwable>) -> Flowable<Unit> = { errStream: Flowable<Throwable> ->
    errStream.flatMap { Flowable.error<Unit>(it) }
}
