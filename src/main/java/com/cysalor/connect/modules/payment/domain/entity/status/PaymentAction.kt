/*
 * Outcome of a payment check: block the user or let them through.
 */
package com.cysalor.connect.modules.payment.domain.entity.status

enum class PaymentAction {
    BLOCK_USER,
    PASS_USER
}
