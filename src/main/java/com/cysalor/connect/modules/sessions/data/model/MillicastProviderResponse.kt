/*
 * Millicast connection details that JoinResponse reads from "sessionMillicastModel"; Gson maps the
 * annotated JSON keys, while teacherStreamName and studentStreamName have no annotation and so use
 * their property names as keys.
 */
package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

data class MillicastProviderResponse(
    @SerializedName("accountId") val accountId: String,
    @SerializedName("jwt") val jwt: String,
    @SerializedName("milliCastIceServers") val milliCastIceServers: MilliCastIceServers?,
    @SerializedName("publishingToken") val publishingToken: String,
    @SerializedName("url") val url: String,
    @SerializedName("wsurl") val wsurl: String,
    val teacherStreamName: String,
    val studentStreamName: String
) {
}
