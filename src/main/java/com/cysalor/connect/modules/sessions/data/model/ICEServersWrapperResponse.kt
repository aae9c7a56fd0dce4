/*
 * Gson model holding the JSON "iceServers" array as a nullable list.
 */
package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

data class ICEServersWrapperResponse(
     @SerializedName("iceServers") val iceServers: List<IceServer>?
) {
}
