package com.cysalor.cloudmessaging.base

/**
 * Base class for use cases that return their result directly.
 */
abstract class UseCase<in Params, out Type> {

    /**
     * The result is returned directly, with no Rx type wrapping it.
     */
    abstract fun build(params: Params): Type
}
