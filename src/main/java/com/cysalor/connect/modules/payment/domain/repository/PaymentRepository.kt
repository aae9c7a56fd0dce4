/*
 * Source of invoice status for a user and portal, which PaymentModule binds to
 * PaymentRepositoryImpl.
 */
package com.cysalor.connect.modules.payment.domain.repository

import com.cysalor.connect.modules.payment.domain.entity.PaymentEntity
import io.reactivex.Single

interface PaymentRepository {
    fun getInvoiceStatus(userId : String, portalId: String): Single<PaymentEntity>
}
