/*
 * One ICE server entry read from JSON; url, username and credential may each be null.
 */
package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

data class IceServer(
    @SerializedName("credential") val credential: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("username") val username: String?
) {
}
