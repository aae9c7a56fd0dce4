/*
 * Looks up an invoice status through PaymentRepository and keeps only the PaymentAction.
 * CheckPaymentStateUseCase then turns that action into success or failure.
 */
package com.cysalor.connect.modules.payment.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.payment.domain.entity.param.PaymentParams
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.payment.domain.repository.PaymentRepository
import io.reactivex.Single
import javax.inject.Inject

class PaymentStateUseCase @Inject constructor(private val paymentRepository: PaymentRepository)
    : SingleUseCase<PaymentParams, PaymentAction>() {
    override fun build(params: PaymentParams): Single<PaymentAction> =
            paymentRepository.getInvoiceStatus(params.userId, params.portalId)
                    .map { it.action }

}
