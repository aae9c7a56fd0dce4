package unnamed

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The work runs on executionScheduler (io by default) and its results arrive on the main thread.
 */
fun <T> Single<T>.applyAsyncSchedulers(executionScheduler: Scheduler = Schedulers.io()): Single<T> =
    subscribeOn(executionScheduler).observeOn(AndroidSchedulers.mainThread())

fun Completable.applyAsyncSchedulers(executionScheduler: Scheduler = Schedulers.io()): Completable =
    subscribeOn(executionScheduler).observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.applyAsyncSchedulers(executionScheduler: Scheduler = Schedulers.io()): Flowable<T> =
    subscribeOn(executionScheduler).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.applyAsyncSchedulers(executionScheduler: Scheduler = Schedulers.io()): Maybe<T> =
    subscribeOn(executionScheduler).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.applyAsyncSchedulers(executionScheduler: Scheduler = Schedulers.io()): Observable<T> =
    subscribeOn(executionScheduler).observeOn(AndroidSchedulers.mainThread())

fun <T> applyAsyncSchedulers(single: Single<T>): Single<T> = single.applyAsyncSchedulers()

fun applyAsyncSchedulers(completable: Completable): Completable = completable.applyAsyncSchedulers()

fun <T> applyAsyncSchedulers(flowable: Flowable<T>): Flowable<T> = flowable.applyAsyncSchedulers()

/**
 * The value goes through mapper only when predicate holds; otherwise it passes on as it is.
 */
fun <T> Single<T>.flatMapIf(predicate: (T) -> Boolean, mapper: (T) -> SingleSource<T>): Single<T> =
    flatMap { if (predicate(it)) mapper(it) else Single.just(it) }

/**
 * flatMap whose mapper has the value both as its receiver and as its argument.
 */
fun <T, R> Single<T>.flatMapScoped(mapper: T.(T) -> SingleSource<out R>): Single<R> =
    flatMap { it.mapper(it) }

/**
 * Subscribes again a second after the stream fails, for as long as it is subscribed to.
 */
fun <T> Flowable<T>.retryToSubscribe(): Flowable<T> =
    retryWhen { errors ->
        errors.doOnNext { Timber.w(it, "retryToSubscribe: subscribing again") }
            .delay(RESUBSCRIBE_DELAY_SECONDS, TimeUnit.SECONDS)
    }

fun <T : Any> T.toSingle(): Single<T> = Single.just(this)

private const val RESUBSCRIBE_DELAY_SECONDS = 1L
