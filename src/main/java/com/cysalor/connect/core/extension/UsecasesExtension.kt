/*
 * Lets use cases that take Unit be started without an argument: each builds its stream with Unit
 * and wraps it in applyAsyncSchedulers.
 */
package com.cysalor.connect.core.extension

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.base.domain.interactor.SingleUseCase

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import unnamed.applyAsyncSchedulers

fun CompletableUseCase<in Unit>.fireAsync(): Completable = applyAsyncSchedulers(build(Unit))

fun <T> SingleUseCase<in Unit, T>.fireAsync(): Single<T> = applyAsyncSchedulers(build(Unit))

fun <T> FlowableUseCase<in Unit, T>.fireAsync(): Flowable<T> = applyAsyncSchedulers(build(Unit))
