/*
 * Gson model for the JSON object that holds the iceServers list.
 */
package com.cysalor.sessionlibrary.session.millicast.model

import com.google.gson.annotations.SerializedName

data class ICEServers(
    @SerializedName("iceServers") val servers: List<IceServer>
)
