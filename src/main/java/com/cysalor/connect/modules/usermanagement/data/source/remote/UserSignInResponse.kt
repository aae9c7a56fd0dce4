/*
 * Gson model that getUserRole parses the portal sign-in reply into; only gradeTitle is declared
 * nullable.
 */
package com.cysalor.connect.modules.usermanagement.data.source.remote

import com.google.gson.annotations.SerializedName

data class UserSignInResponse(
    @SerializedName("portalInfo")
    val portalInfo : PortalResponse,
    @SerializedName("userRoles")
    val userRoles : List<String>,
    @SerializedName("gradeTitle")
    val gradeTitle: String?
)
