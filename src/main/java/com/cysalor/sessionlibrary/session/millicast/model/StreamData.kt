package com.cysalor.sessionlibrary.session.millicast.model

import com.google.gson.annotations.SerializedName

/**
 * Members
 *
 * @property jwt The JWT token which used to connect socket
 * @property streamAccountId The account Id which stream hosted on
 * @property subscribeRequiresAuth Whether subscribing to the stream requires authorization
 * @property urls All Millicast URLs used for this stream
 * @property wsUrl The URL of the publishing
 */
data class StreamData(
        @SerializedName("jwt")
        val jwt: String,
        @SerializedName("streamAccountId")
        val streamAccountId: String,
        @SerializedName("subscribeRequiresAuth")
        val subscribeRequiresAuth: Boolean?,
        @SerializedName("urls")
        val urls: List<String>?,
        @SerializedName("wsUrl")
        val wsUrl: String
) {
    fun getFullURL() = "$wsUrl?token=$jwt"
}
