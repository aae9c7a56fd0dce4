/*
 * Gson envelope whose v field carries the servers and s the status.
 */
package com.cysalor.sessionlibrary.session.millicast.model

import com.google.gson.annotations.SerializedName

data class ICEServersResponse(
    @SerializedName("v") val response: ICEServers?,
    @SerializedName("s") val status: String?
    )
