/*
 * Client-credentials token requests, one subclass per API scope; the subclasses differ only in the
 * scope string, which params sends as "scope" and scope() returns as the name the token is cached
 * under.
 */
package com.cysalor.connect.core.data.auth

import com.cysalor.networkmanager.network.NAAuthNetwork

/**
 * The app's OAuth client-credentials request for one API scope; its token is cached under the
 * scope's name.
 */
abstract class ClientCredentialsScope(private val scope: String) : NAAuthNetwork {

    /**
     * Form fields of the token request; the client id and secret are the same for all four scopes.
     */
    override fun params(): Map<String, String> = mapOf(
        "grant_type" to "client_credentials",
        "client_id" to CLIENT_ID,
        "client_secret" to CLIENT_SECRET,
        "scope" to scope
    )

    override fun scope(): String = scope

    companion object {
        const val CLIENT_ID = "connect.educator.android"
        const val CLIENT_SECRET = "connect-educator-client"
    }
}

class UserManagementScope : ClientCredentialsScope("usermanagement")

class TutoringScope : ClientCredentialsScope("tutoring")

class PaymentScope : ClientCredentialsScope("payment")

class LoggingScope : ClientCredentialsScope("logging")
