/*
 * Bundles a session with its RTC and RTM tokens, provider name and optional Millicast details,
 * which SessionsLocalDS stores as one JSON string per session.
 */
package com.cysalor.connect.modules.sessions.data.source

import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse
import com.cysalor.connect.modules.sessions.data.model.SessionResponse

data class SessionWithProviderModel(
    val session: SessionResponse,
    val rtcToken: String?,
    val rtmToken: String?,
    val providerName: String,
    val provider: MillicastProviderResponse? = null
)
