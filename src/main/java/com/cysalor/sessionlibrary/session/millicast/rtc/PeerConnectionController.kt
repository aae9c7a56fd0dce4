/*
 * Wraps one WebRTC peer connection carrying audio in a single direction: it sends a local audio
 * track when publishing, or receives remote audio otherwise. create must run first. It builds the
 * connection through the injected factory with this class's observer, adds one transceiver, and
 * returns dispose as a function for the caller to invoke later. The mute, unmute and volume
 * methods act on the local track or on the track of the first receiver, and they check the
 * disposed flag so that they do nothing once the connection has been released. Status changes
 * reach callers through a listener held by the observer.
 */
package com.cysalor.sessionlibrary.session.millicast.rtc

import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import org.webrtc.AudioTrack
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import timber.log.Timber

/**
 * Peer connection that holds either a sender or a receiver
 *
 * @property peerConnectionCreator the factory used to get the connection
 */
class PeerConnectionController(
        private val peerConnectionCreator: (PeerConnection.Observer) -> PeerConnection?
) {

    /**
     * A time to be used as connection id
     */
    val id = System.currentTimeMillis()

    /**
     * Null before create and after dispose, so every use below goes through safe calls.
     */
    var connection: PeerConnection? = null
    /**
     * The same observer instance is handed to the factory, so a listener set through
     * setConnectionStatusListener takes effect whether it is set before or after create.
     */
    private var connectionObserver = MillicastPeerConnectionObserver()
    /**
     * Assigned only on the publisher path; for a receiver it stays null, and the mic methods fall
     * through to their error branch.
     */
    var localAudioTrack: AudioTrack? = null
    /**
     * Once set to true it is never reset, and only dispose can set it.
     */
    var disposed = false
        private set

    /**
     * Create
     *
     * @param localAudioTrackCreator this will be executed to create the local audio track
     * just if the instance is publisher
     * @param isPublisher if it is true the connection will have sender only, else will have receiver only
     * @return dispose function
     */
    fun create(
            localAudioTrackCreator: () -> AudioTrack,
            isPublisher: Boolean
    ): () -> Unit {
        // If the factory returns null, the transceiver calls below are skipped by the safe calls
        // and the connection stays null.
        connection = peerConnectionCreator(connectionObserver)
        if (isPublisher) {
            // The track must exist before addSenderTransceiver runs, because that method passes it
            // to addTransceiver.
            localAudioTrack = localAudioTrackCreator()
            // Add default transceiver of sender for adding local audio track
            addSenderTransceiver()
        } else {
            // Add default transceiver of receiver
            addReceiveTransceiver()
        }
        CysalorLogger.info(LogSource.MILLICAST, "PeerConnection", "created with: localAudioTrack = [$localAudioTrack], isPublisher = [$isPublisher]")
        Timber.d( "created with: localAudioTrack = [$localAudioTrack], isPublisher = [$isPublisher]")
        // The returned reference lets the owner release the connection even though dispose is
        // private.
        return ::dispose
    }


    /**
     * Adding a send transceiver
     *
     */
    private fun addSenderTransceiver() {
        val transceiverDirection = RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
        // The shared mediaStreamLabels list gives the sent track a single stream id.
        val transceiverInitSender = RtpTransceiver.RtpTransceiverInit(
                transceiverDirection, mediaStreamLabels
        )
        connection?.addTransceiver(localAudioTrack, transceiverInitSender)
    }


    /**
     * Adding a receive transceiver
     *
     */
    private fun addReceiveTransceiver() {
        val transceiverDirectionReceiver = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
        // No local track is given here; the remote audio shows up as the track of the first
        // receiver, which the speaker methods read.
        connection?.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, transceiverDirectionReceiver)
    }

    /**
     * Dispose
     *
     */
    private fun dispose() {
       // This guard lets dispose be called more than once, since later calls return before
       // touching released objects.
       if(disposed){
           // it is disposed before
           return
       }

        CysalorLogger.info(LogSource.MILLICAST, "disposing on state: ${connection?.connectionState()}")
        Timber.d( "disposing on state: ${connection?.connectionState()}")
        // The flag is set before release, so the takeIf checks in the track methods stop matching.
        disposed = true
        localAudioTrack?.dispose()
        connection?.dispose()
        // Both references are cleared so later safe calls find nothing to act on.
        connection = null
        localAudioTrack = null
    }

    /**
     * Set connection status listener
     *
     * @param listener
     */
    fun setConnectionStatusListener(listener: (PeerConnection.IceConnectionState) -> Unit) {
        // This replaces any earlier listener; only one listener receives ICE connection states.
        connectionObserver.onConnectionStateChangeListener = listener
    }

    /**
     * Mute mic
     *
     */
    fun muteMic() {
        Timber.d( "muteMic() called with audio track state = [${localAudioTrack?.takeIf { !disposed }?.state()}]")
        CysalorLogger.info(LogSource.MILLICAST, "muteMic() called with audio track state =", " [${localAudioTrack?.takeIf { !disposed }?.state()}]")
        // takeIf yields null when disposed, so the error branch covers both a missing track and a
        // disposed connection.
        localAudioTrack?.takeIf { !disposed }?.apply {
            setEnabled(false)
            Timber.d( "Mic is Muted")
        } ?: run {
            Timber.d( "can't muteMic connection is disposed")
            CysalorLogger.error(LogSource.MILLICAST, "muteMic", Throwable("can't muteMic connection is disposed"))
        }
    }

    /**
     * Unmute mic
     *
     */
    fun unMuteMic() {
        Timber.d( "unMuteMic() called with audio track state = [${localAudioTrack?.takeIf { !disposed }?.state()}]")
        CysalorLogger.info(LogSource.MILLICAST, "unMuteMic() called with audio track state = ", "[${localAudioTrack?.takeIf { !disposed }?.state()}]")
        localAudioTrack?.takeIf { !disposed }?.apply {
            setEnabled(true)
            // Unmuting also resets the volume of the local track and of the first receiver and
            // sender tracks.
            setMaxSound()
            Timber.d( "Mic is UnMuted")
        } ?: run {
            Timber.d( "can't unMuteMic connection is disposed")
            CysalorLogger.error(LogSource.MILLICAST, "unMuteMic", Throwable("can't unMuteMic connection is disposed"))

        }
    }

    /**
     * Mute speaker
     *
     */
    fun muteSpeaker() {
        Timber.d( "muteSpeaker: with audio track state = [${connection?.receivers?.get(0)?.track()?.takeIf { !disposed }?.state()}]")
        CysalorLogger.info(LogSource.MILLICAST, "muteSpeaker: with audio track state =", " [${connection?.receivers?.get(0)?.track()?.takeIf { !disposed }?.state()}]")
        // This acts on the first receiver's track only, which is the one added by the receive-only
        // transceiver.
        connection?.receivers?.get(0)?.track()?.takeIf { !disposed }?.run {
            setEnabled(false)
            Timber.d( "Speaker is Muted")
        } ?: run {
            Timber.d( "can't muteSpeaker connection is disposed")
            CysalorLogger.error(LogSource.MILLICAST, "muteSpeaker", Throwable("can't muteSpeaker connection is disposed"))

        }
    }

    /**
     * Unmute speaker
     *
     */
    fun unMuteSpeaker() {
        Timber.d( "unMuteSpeaker: with audio track state = [${connection?.receivers?.get(0)?.track()?.takeIf { !disposed }?.state()}]")
        CysalorLogger.info(LogSource.MILLICAST, "unMuteSpeaker: with audio track state =", " [${connection?.receivers?.get(0)?.track()?.takeIf { !disposed }?.state()}]")
        connection?.receivers?.get(0)?.track()?.takeIf { !disposed }?.run {
            setEnabled(true)
            Timber.d( "Speaker is UnMuted")
            setMaxSound()
        } ?: run {
            Timber.d( "can't unMuteSpeaker connection is disposed")
            CysalorLogger.error(LogSource.MILLICAST, "unMuteSpeaker", Throwable("can't unMuteSpeaker connection is disposed"))

        }
    }

    /**
     * For each audio track it reaches, setMaxSound sets VOLUME_MAX; tracks that are not audio and
     * calls made after dispose are skipped silently.
     */
    fun setMaxSound() {
        Timber.d( "setMaxSound: ")
        localAudioTrack?.takeIf { !disposed }?.run { setVolume(VOLUME_MAX) }
        connection?.receivers?.get(0)?.track()?.takeIf { !disposed }
                ?.takeIf { it is AudioTrack }?.run { (this as AudioTrack).setVolume(VOLUME_MAX) }
        connection?.senders?.get(0)?.track()?.takeIf { !disposed }
                ?.takeIf { it is AudioTrack }?.run { (this as AudioTrack).setVolume(VOLUME_MAX) }
    }

    val publishCodec: String
        get() = AUDIO_CODEC_H264

    companion object {
        const val AUDIO_CODEC_H264 = "h264"
        /**
         * This single label is applied to every sender transceiver made by any instance.
         */
        private var mediaStreamLabels = listOf("ARDAMS")
        private const val VOLUME_MAX = 1.0
    }
}
