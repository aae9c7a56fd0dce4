/*
 * Base for use cases that build an RxJava Flowable from parameters.
 */
package com.cysalor.connect.base.domain.interactor

import io.reactivex.Flowable

abstract class FlowableUseCase<Params, Type> {
    abstract fun build(params: Params): Flowable<Type>
}
