/*
 * Gson model of the payment status response; status is nullable, and toEntity treats a null status
 * as a pass.
 */
package com.cysalor.connect.modules.payment.data.model

import com.google.gson.annotations.SerializedName

data class PaymentResponse(
  @SerializedName("status") val status: String?,
  @SerializedName("overdueInvoicesCount") val overdueInvoicesCount: Int,
  @SerializedName("pendingInvoicesCount") val pendingInvoicesCount: Int
)
