/*
 * Gson model for the VerifyUsernameOrEmail reply, mapping the portalID and userID keys onto
 * camel-case properties, plus account status and password-reset fields.
 */
package com.cysalor.connect.modules.usermanagement.data.source.remote

import com.google.gson.annotations.SerializedName

data class VerifyUserResponse(
    @SerializedName("portalID")
    val portalId: String,

    @SerializedName("userID")
    val userId: String,

    @SerializedName("accountStatus")
    val accountStatus: String,

    @SerializedName("needPasswordReset")
    val needPasswordReset: Boolean,

    @SerializedName("resetToken")
    val resetToken: String
)
