/*
 * Base for use cases that build an RxJava Single from parameters.
 */
package com.cysalor.connect.base.domain.interactor

import io.reactivex.Single

abstract class SingleUseCase<Params, Type> {
    abstract fun build(params: Params): Single<Type>
}
