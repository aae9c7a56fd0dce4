/*
 * Gson model whose JSON key "v" carries the ICEServersWrapperResponse; "s" is kept as a plain
 * nullable string.
 */
package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

data class MilliCastIceServers(
     @SerializedName("s") val s: String?,
     @SerializedName("v") val iceServersWrapperResponse: ICEServersWrapperResponse?,
) {
}
