/*
 * Maps a payment response to a domain entity. Only a status exactly equal to "deactivated" blocks
 * the user; any other value, including null or another letter case, passes.
 */
@file:JvmName("PaymentRepositoryImplKt")

package com.cysalor.connect.modules.payment.data.repository

import com.cysalor.connect.modules.payment.data.model.PaymentResponse
import com.cysalor.connect.modules.payment.domain.entity.PaymentEntity
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction

fun PaymentResponse.toEntity(): PaymentEntity =
    PaymentEntity(
        if (status == "deactivated") PaymentAction.BLOCK_USER else PaymentAction.PASS_USER
    )
