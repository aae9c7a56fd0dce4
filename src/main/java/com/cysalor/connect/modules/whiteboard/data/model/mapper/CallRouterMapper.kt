/*
 * Converts a Millicast provider response into call parameters for broadcasting the teacher stream.
 * It also maps the session library's call states onto the app's CallStatusEntity values. Rejoin
 * and mute-recovery flags are passed in by the caller rather than read from the response.
 */
package com.cysalor.connect.modules.whiteboard.data.model.mapper

import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse
import com.cysalor.connect.modules.whiteboard.domain.repository.CallStatusEntity
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.millicast.model.MillicastCallParams

/**
 * The socket URL is built by appending the jwt as a token query parameter. Each !! on the ICE
 * server chain throws NullPointerException if that part of the response is missing, and so does a
 * null server entry or a null server URL.
 */
fun MillicastProviderResponse.mapToMCParams(
    autoRejoin: Boolean,
    allowMuteStateRecovery: Boolean
) =
    MillicastCallParams(
        isBroadcaster = true,
        streamID = teacherStreamName,
        accountId = this.accountId,
        publisherToken = this.publishingToken,
        wsUrl = url + "?token=" + jwt,
        servers = milliCastIceServers!!.iceServersWrapperResponse!!.iceServers!!.map {
            MillicastCallParams.MillicastIceServer(
                username = it!!.username,
                credential = it.credential,
                url = it.url!!
            )
        },
        autoRejoin = autoRejoin,
        allowMuteStateRecovery = allowMuteStateRecovery
    )

fun CallStatus.toEntity(): CallStatusEntity =
    when (this) {
        // Not-started, starting and ready all collapse into Initializing. With no else branch,
        // this expression must cover every CallStatus value, so a new value needs a branch here.
        CallStatus.NotStarted,
        CallStatus.Starting,
        CallStatus.Ready,
        -> CallStatusEntity.Initializing
        CallStatus.Connected -> CallStatusEntity.Connected
        CallStatus.Disconnected -> CallStatusEntity.DisConnected
        CallStatus.FailedToReConnect -> CallStatusEntity.RejoinFailed
        CallStatus.Ended -> CallStatusEntity.Ended
    }
