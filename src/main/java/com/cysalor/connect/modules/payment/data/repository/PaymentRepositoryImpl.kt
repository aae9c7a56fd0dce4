/*
 * Fetches a user's invoice status from the remote source and turns it into a domain PaymentEntity.
 */
package com.cysalor.connect.modules.payment.data.repository

import com.cysalor.connect.BuildConfig
import com.cysalor.connect.core.domian.attachDomainErrorMapper
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.payment.data.model.PaymentResponse
import com.cysalor.connect.modules.payment.data.source.PaymentRemoteDS
import com.cysalor.connect.modules.payment.domain.entity.PaymentEntity
import com.cysalor.connect.modules.payment.domain.repository.PaymentRepository
import io.reactivex.Single
import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
    private val paymentRemoteDS: PaymentRemoteDS,
) : PaymentRepository {
    /**
     * Order matters here. HTTP errors are logged on the raw remote call, then the response is
     * mapped. The domain error mapper comes last, so errors from every earlier step pass through
     * it.
     */
    override fun getInvoiceStatus(userId: String, portalId: String): Single<PaymentEntity> =
        paymentRemoteDS.getInvoiceStatus(userId, portalId)
            .logHttpErrors(
                "userID = $userId, portalId = $portalId",
                "${BuildConfig.PAYMENT_API.removePrefix("http:").removePrefix("https:")}/status"
            )
            .map(PaymentResponse::toEntity)
            .attachDomainErrorMapper()
}
