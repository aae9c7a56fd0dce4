/*
 * Agora call parameters: the shared broadcaster flag and channel ID are overridden, and a user ID
 * and an RTC token are added.
 */
package com.cysalor.sessionlibrary.session.agora

import com.cysalor.sessionlibrary.session.SessionCallParams

data class AgoraCallParams constructor(
        override val isBroadcaster: Boolean, override val channelID: String,
        val userID: String, val rtcToken: String) : SessionCallParams(isBroadcaster, channelID)
