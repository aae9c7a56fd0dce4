package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

/**
 * rtcToken and rtmToken map to JSON keys of the same name; actualStartDate is read only through
 * startDate.
 */
data class JoinResponse(
    @SerializedName("actualStartDate") private val actualStartDate: Long?,
    val rtcToken: String?,
    val rtmToken: String?,
    @SerializedName("sessionProvider") val provider: String,
    @SerializedName("sessionMillicastModel") val millicastModel: MillicastProviderResponse?,
) {
    // Server sends seconds; falls back to the current time when missing
    val startDate: Long
        get() = actualStartDate?.let { it * 1000 } ?: System.currentTimeMillis()
}
