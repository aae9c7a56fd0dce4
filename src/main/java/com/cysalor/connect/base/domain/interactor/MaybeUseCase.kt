/*
 * Base for use cases that build an RxJava Maybe from parameters.
 */
package com.cysalor.connect.base.domain.interactor

import io.reactivex.Maybe

abstract class MaybeUseCase<Params, Type> {
    abstract fun build(params: Params): Maybe<Type>
}
