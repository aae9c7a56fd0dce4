package com.cysalor.cloudmessaging.base

import io.reactivex.Flowable

/**

 * Base class for use cases that emit a [Flowable].

 */
abstract class FlowableUseCase<in Params, out Type> {

    /**
     * Type is covariant, so a Flowable of a subtype may be returned.
     */
    abstract fun build(params: Params): Flowable<out Type>
}
