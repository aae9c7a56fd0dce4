package com.cysalor.cloudmessaging.core

import io.reactivex.Completable

/**

 * Base class for use cases that return a [Completable].

 */
abstract class CompletableUseCase<in Params> {

    /**
     * Signals only completion or error; no value is ever emitted.
     */
    abstract fun build(params: Params): Completable
}
