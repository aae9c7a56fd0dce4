/*
 * Fetches a user's invoice status for a portal, passing the user id and portal id as request
 * parameters and asking for API version 1. The call goes through the GET extension with both the
 * plain network and the payment-scoped authenticated network.
 */
package com.cysalor.connect.modules.payment.data.source

import com.google.gson.reflect.TypeToken
import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.modules.payment.data.model.PaymentResponse
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

class PaymentRemoteDS @Inject constructor(private val network: NANetwork, @Named("PaymentAuth") private val paymentScope: NAAuthNetwork) {
    fun getInvoiceStatus(userId : String, portalId: String): Single<PaymentResponse> {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so the response is
        // parsed as PaymentResponse.
        val responseType = object : TypeToken<PaymentResponse>() {}.type
        val parameters = mapOf(
                "userId" to userId,
                "portalId" to portalId)
        return "https://api.payments.example/".GET(
                "status", network, paymentScope,
                resultType = responseType, params = parameters, apiVersion = "1")
    }
}
