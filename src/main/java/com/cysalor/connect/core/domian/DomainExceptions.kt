/*
 * Rx operators replace any upstream error with a DomainException chosen by mapToDomainException.
 * HTTP failures look up their status code in the caller's map, network failures become
 * NotDeliveredRequest, and everything else becomes UnexpectedResponse.
 */
package com.cysalor.connect.core.domian

import com.cysalor.networkmanager.domain.excepation.NAException
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

fun <T> Single<T>.attachDomainErrorMapper(
    errorMappings: Map<Int, DomainException> = emptyMap()
) = onErrorResumeNext { e ->
    Single.error(mapToDomainException(e, errorMappings))
}

/**
 * Only this Completable variant stores the cause and logs it.
 */
fun Completable.attachDomainErrorMapper(
    errorMappings: Map<Int, DomainException> = emptyMap()
) = onErrorResumeNext { originalException ->
    mapToDomainException(originalException, errorMappings).apply { this.originalException = originalException }
        .let { Completable.error(it) }
}
    .doOnError {
        Timber.e((it as DomainException).originalException, "mapToDomainError: original error ")
    }

private fun mapToDomainException(
    e: Throwable,
    errorMappings: Map<Int, DomainException>
): DomainException =
    if (e is NAException) when (e.kind) {
        // A status code missing from errorMappings falls back here.
        NAException.Kind.HTTP -> errorMappings[e.statusCode] ?: UnexpectedResponse
        NAException.Kind.NETWORK -> NotDeliveredRequest
        else -> UnexpectedResponse
    } else UnexpectedResponse
