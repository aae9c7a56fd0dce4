/*
 * Gson model for a reply that lists the user's role names alongside their portal details.
 */
package com.cysalor.connect.modules.usermanagement.data.source.remote

import com.google.gson.annotations.SerializedName

data class UserRoleResponse(
    @SerializedName("userRoles")
    val userRoles: List<String>,
    @SerializedName("portalInfo")
    val portalInfo: PortalResponse
)
