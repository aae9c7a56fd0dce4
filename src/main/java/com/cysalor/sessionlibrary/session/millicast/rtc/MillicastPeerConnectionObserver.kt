/*
 * Receives peer-connection events from WebRTC and turns two of them into caller callbacks. ICE
 * connection state changes go to onConnectionStateChangeListener, and each new ICE candidate goes
 * to onIceCandidateAvailable. Signalling changes, added streams and tracks, and removed candidates
 * are only logged with Timber; the other events are ignored. Both callbacks are optional, and when
 * one is null its event stops after logging. onConnectionStateChangeListener is a var, so the
 * owner can attach or replace it after creating the observer.
 */
package com.cysalor.sessionlibrary.session.millicast.rtc

import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource.MILLICAST
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import timber.log.Timber

internal class MillicastPeerConnectionObserver(
    var onConnectionStateChangeListener: ((PeerConnection.IceConnectionState) -> Unit)? = null,
    private val onIceCandidateAvailable: ((iceCandidate: IceCandidate) -> Unit)? = null
) :
    PeerConnection.Observer {
    // region observer implementation
    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        Timber.d("onSignalingChange:"+signalingState)
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        Timber.d("onIceConnectionChange:"+iceConnectionState)
        CysalorLogger.info(MILLICAST,"onIceConnectionChange:"+iceConnectionState)
        // The state is logged before the listener runs, so it is recorded even when no listener is
        // set.
        onConnectionStateChangeListener?.invoke(iceConnectionState)
    }

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        // Candidates are passed on one call per candidate, with no logging.
        onIceCandidateAvailable?.invoke(iceCandidate)
    }

    override fun onAddStream(mediaStream: MediaStream) {
        Timber.d("onAddStream: "+mediaStream.audioTracks)
    }

    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<MediaStream>?) {
        // mediaStreams is an array, so string concatenation logs its default toString rather than
        // the streams it holds.
        Timber.d("onAddTrack() receiver=[" + receiver + "],mediaA=[" + mediaStreams +"]")
    }

    override fun onDataChannel(dataChannel: DataChannel) { }

    override fun onIceCandidatesRemoved(candidate: Array<IceCandidate?>?) {
        Timber.d("onIceCandidatesRemoved() candidate = [" + candidate + "]")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) { }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) { }

    override fun onRemoveStream(mediaStream: MediaStream) {

    }

    override fun onRenegotiationNeeded() { }
    // endregion
}
