/*
 * Session parameters for a Millicast call: passes the role and stream id to SessionCallParams and
 * adds the token, account id, wsUrl, ICE servers, and rejoin and mute-recovery flags.
 */
package com.cysalor.sessionlibrary.session.millicast.model

import com.cysalor.sessionlibrary.session.SessionCallParams

class MillicastCallParams(
    isBroadcaster:Boolean,
    streamID: String,
    val publisherToken: String,
    val accountId:String,
    val wsUrl: String,
    val servers: List<MillicastIceServer>,
    val autoRejoin: Boolean,
    val allowMuteStateRecovery: Boolean
) : SessionCallParams(isBroadcaster, streamID) {
    data class MillicastIceServer(
        val credential: String?,
        val url: String,
        val username: String?
    )
}
