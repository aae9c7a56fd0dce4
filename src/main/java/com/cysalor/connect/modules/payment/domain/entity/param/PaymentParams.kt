/*
 * Identifies whose invoice status to check, by user and portal.
 */
package com.cysalor.connect.modules.payment.domain.entity.param

data class PaymentParams(val userId: String, val portalId: String)
