/*
 * Gson model of one ICE server; url is non-null, credential and username nullable.
 */
package com.cysalor.sessionlibrary.session.millicast.model

import com.google.gson.annotations.SerializedName

data class IceServer(
    @SerializedName("credential") val credential: String?,
    @SerializedName("url") val url: String,
    @SerializedName("username") val username: String?
)
