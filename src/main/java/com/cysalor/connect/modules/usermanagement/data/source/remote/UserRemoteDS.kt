/*
 * Wraps user and portal HTTP endpoints as RxJava Single calls. Each method puts its request fields
 * in a string map. It then passes the base URL, endpoint path, plain network client, named auth
 * scope, API version and the type the reply should parse into to the shared GET or POST extension.
 * Methods use only locals and injected dependencies, keeping no state between calls.
 */
package com.cysalor.connect.modules.usermanagement.data.source.remote

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.core.extension.POST
import com.cysalor.connect.core.extension.encrypt
import com.cysalor.connect.modules.usermanagement.domain.entity.param.UserRoleParam
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * The Named qualifier picks which NAAuthNetwork binding is injected; every method passes it
 * alongside network.
 */
class UserRemoteDS @Inject constructor(
    private val network: NANetwork,
    @Named("UserManagementAuth") private val userManagementAuthScope: NAAuthNetwork,
    private val gson: Gson
) {

    /**
     * Posts to VerifyUsernameOrEmail under user API version "3"; the reply parses into
     * VerifyUserResponse wrapped in BaseResponse.
     */
    fun verifyUser(username: String): Single<BaseResponse<VerifyUserResponse>> {
        // An anonymous TypeToken subclass keeps the nested generic type at runtime, which a class
        // literal would lose to erasure; the other POST calls do the same.
        val verifiedUserType = object : TypeToken<BaseResponse<VerifyUserResponse?>?>() {}.type
        val parameters: MutableMap<String, String> = mutableMapOf()
        // The login name goes out twice in the body: encrypted here under "LoginNameEncrypted",
        // added last, and plain under "loginName" below.
        parameters["LoginNameEncrypted"] = username.encrypt()
        return "https://user.service.example/User/".POST(
            "VerifyUsernameOrEmail",
            network,
            userManagementAuthScope, body = mutableMapOf<String, String>().apply {
                put("loginName", username)
                putAll(parameters)
            },
            gson = gson,
            resultType = verifiedUserType,
            apiVersion = USER_API_VERSION,
        )
    }

    /**
     * Signs in on the portal host with API version "2" and no body; the portal and user IDs go in
     * params instead.
     */
    fun getUserRole(userRoleParam: UserRoleParam): Single<UserSignInResponse> {

        val params = mapOf(
            "portalId" to userRoleParam.portalId,
            "userId" to userRoleParam.userId
        )

        return "https://demo-portals.api.example/".GET(
            "portal/user/signin",
            network,
            userManagementAuthScope,
            body = null,
            resultType = UserSignInResponse::class.java,
            params = params,
            apiVersion = PORTALS_API_VERSION,
        )
    }

    /**
     * Sends the token and new password to ConfirmResetPassword; the reply's payload parses as a
     * string.
     */
    fun confirmPassword(token: String, newPassword: String): Single<BaseResponse<String>> {
        val verifiedUserType = object : TypeToken<BaseResponse<String?>?>() {}.type
        val body: MutableMap<String, String> = mutableMapOf()
        body["token"] = token
        body["newPassword"] = newPassword
        return "https://user.service.example/User/".POST(
            "ConfirmResetPassword",
            network,
            userManagementAuthScope,
            body = body,
            gson = gson,
            resultType = verifiedUserType,
            apiVersion = USER_API_VERSION,
        )
    }

    /**
     * Logs in through PortalsLogin with three body fields; the key here is portalID, whereas
     * getUserRole sends portalId.
     */
    fun authenticateUser(
        loginName: String,
        password: String,
        portalID: String
    ): Single<BaseResponse<UserInfoResponse?>?> {
        val verifiedUserType = object : TypeToken<BaseResponse<UserInfoResponse?>?>() {}.type
        val body: MutableMap<String, String> = mutableMapOf()
        body["loginName"] = loginName
        body["password"] = password
        body["portalID"] = portalID
        // Credentials go in the JSON body, as in confirmPassword. The return type is
        // nullable at both levels to match the token.
        return "https://user.service.example/User/".POST(
            "PortalsLogin",
            network,
            userManagementAuthScope,
            body = body,
            gson = gson,
            resultType = verifiedUserType,
            apiVersion = USER_API_VERSION,
        )
    }

    /**
     * USER_API_VERSION serves the three User calls; PORTALS_API_VERSION serves only getUserRole.
     */
    companion object{
        private const val USER_API_VERSION="3"
        private const val PORTALS_API_VERSION="2"
    }

}
