/*
 * Gson model for the user profile in a remote reply. It maps capitalized JSON keys such as Code
 * and Country onto the properties userId and countryCode.
 */
package com.cysalor.connect.modules.usermanagement.data.source.remote

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("PortalID") val portalId: String,
    @SerializedName("Code") val userId: String,
    @SerializedName("UserName") val userName: String?,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("Email") val email: String,
    @SerializedName("Language") val language: String,
    @SerializedName("Country") val countryCode: String
)
