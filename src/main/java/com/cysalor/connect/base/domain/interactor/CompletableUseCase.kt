/*
 * Base for use cases that build an RxJava Completable from parameters.
 */
package com.cysalor.connect.base.domain.interactor

import io.reactivex.Completable

abstract class CompletableUseCase<Params> {
    abstract fun build(params: Params): Completable
}
