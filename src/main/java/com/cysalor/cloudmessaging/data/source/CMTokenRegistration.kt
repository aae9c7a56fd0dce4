/*
 * Sends push-token register and unregister requests through the shared NO_RESPONSE_POST helper.
 * Each request uses the injected network and passes the auth scope as notificationScope. Both
 * methods return the helper's Completable.
 */
package com.cysalor.cloudmessaging.data.source

import com.cysalor.cloudmessaging.core.NO_RESPONSE_POST
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.google.gson.Gson
import io.reactivex.Completable
import javax.inject.Inject

/**
 * The push-token registration API: a token is registered for one user and app.
 */
class CMTokenRegistration @Inject constructor(
    private val network: NANetwork,
    private val notificationScope: NAAuthNetwork,
    private val gson: Gson
) {

    /** Sends the param's fields (userId, appName, extraData) with the token. */
    fun register(token: String, param: TokenRegistrationParam): Completable {
        // Serializes the whole param with Gson, so any field added to it is sent too, and then
        // adds the token beside userId and appName.
        val body = gson.toJsonTree(param).asJsonObject.apply { addProperty("token", token) }
        return NOTIFICATIONS_API.NO_RESPONSE_POST("tokens/register", network, notificationScope, body, gson = gson)
    }

    fun unregister(token: String, param: TokenRegistrationParam): Completable {
        // Unregister sends only token, userId and appName; extraData is left out.
        val body = mapOf("token" to token, "userId" to param.userId, "appName" to param.appName)
        return NOTIFICATIONS_API.NO_RESPONSE_POST("tokens/unregister", network, notificationScope, body, gson = gson)
    }

    companion object {
        private const val NOTIFICATIONS_API = "https://notifications.api.example/"
    }
}
