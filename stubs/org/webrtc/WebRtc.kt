// Stands in for the WebRTC library (org.webrtc), a native media engine for devices that can't run
// here. Plain: a factory makes audio sources, tracks and peer connections; a connection builds an SDP
// offer from its transceivers, takes a matching answer and then moves its ICE and connection states
// to connected, telling its observer on the factory's signalling thread. No media flows; enabling
// and volume are recorded on the tracks. Only the members the session library calls.
package org.webrtc

import android.content.Context
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.webrtc.audio.AudioDeviceModule

/**
 * Imitates a WebRTC peer connection inside the process. The factory gives each connection its
 * single signalling thread. A connection turns its transceivers into an SDP offer, checks a
 * returned answer against that offer and then reports connected to its observer on that thread.
 * Unlike the library, no media, audio devices or network are used; tracks only record whether they
 * are enabled or ended and their volume.
 */
class PeerConnectionFactory private constructor(private val audioDeviceModule: AudioDeviceModule?) {
    private val signalingThread: ExecutorService =
        Executors.newSingleThreadExecutor { Thread(it, "signaling").apply { isDaemon = true } }

    class InitializationOptions private constructor() {
        class Builder internal constructor() {
            fun setEnableInternalTracer(enable: Boolean) = this
            fun createInitializationOptions() = InitializationOptions()
        }

        companion object {
            @JvmStatic
            fun builder(context: Context) = Builder()
        }
    }

    class Options

    class Builder internal constructor() {
        private var audioDeviceModule: AudioDeviceModule? = null
        fun setOptions(options: Options) = this
        fun setAudioDeviceModule(module: AudioDeviceModule) = apply { audioDeviceModule = module }
        fun createPeerConnectionFactory(): PeerConnectionFactory {
            check(initialized) { "PeerConnectionFactory.initialize was not called" }
            return PeerConnectionFactory(audioDeviceModule)
        }
    }

    /**
     * The configuration and its ICE servers are ignored and no candidates are ever gathered, so
     * onIceCandidate is never called, unlike the library. This method also never returns null.
     */
    fun createPeerConnection(configuration: PeerConnection.RTCConfiguration, observer: PeerConnection.Observer): PeerConnection? =
        PeerConnection(observer, signalingThread)

    fun createAudioSource(constraints: MediaConstraints): AudioSource = AudioSource()

    fun createAudioTrack(id: String, source: AudioSource): AudioTrack = AudioTrack(id)

    fun dispose() {
        signalingThread.shutdown()
    }

    companion object {
        @Volatile
        private var initialized = false

        @JvmStatic
        fun initialize(options: InitializationOptions) {
            initialized = true
        }

        @JvmStatic
        fun builder() = Builder()
    }
}

class PeerConnection internal constructor(private val observer: Observer, private val signalingThread: ExecutorService) {
    enum class IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    enum class PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }
    enum class SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
    enum class IceGatheringState { NEW, GATHERING, COMPLETE }
    enum class BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }
    enum class RtcpMuxPolicy { NEGOTIATE, REQUIRE }
    enum class ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
    enum class SdpSemantics { PLAN_B, UNIFIED_PLAN }

    interface Observer {
        fun onSignalingChange(signalingState: SignalingState)
        fun onIceConnectionChange(iceConnectionState: IceConnectionState)
        fun onIceConnectionReceivingChange(receiving: Boolean)
        fun onIceGatheringChange(iceGatheringState: IceGatheringState)
        fun onIceCandidate(iceCandidate: IceCandidate)
        fun onIceCandidatesRemoved(candidate: Array<IceCandidate?>?)
        fun onAddStream(mediaStream: MediaStream)
        fun onRemoveStream(mediaStream: MediaStream)
        fun onDataChannel(dataChannel: DataChannel)
        fun onRenegotiationNeeded()
        fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<MediaStream>?)
    }

    class IceServer private constructor(val urls: List<String>, val username: String, val password: String) {
        class Builder internal constructor(private val urls: List<String>) {
            private var username = ""
            private var password = ""
            fun setUsername(username: String) = apply { this.username = username }
            fun setPassword(password: String) = apply { this.password = password }
            fun createIceServer() = IceServer(urls, username, password)
        }

        companion object {
            @JvmStatic
            fun builder(urls: List<String>) = Builder(urls)
        }
    }

    class RTCConfiguration(val iceServers: List<IceServer>) {
        var bundlePolicy = BundlePolicy.BALANCED
        var rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE
        var continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE
        var sdpSemantics = SdpSemantics.UNIFIED_PLAN
    }

    private val transceivers = mutableListOf<RtpTransceiver>()
    private var localDescription: SessionDescription? = null
    @Volatile private var iceState = IceConnectionState.NEW
    @Volatile private var state = PeerConnectionState.NEW

    val receivers: List<RtpReceiver> get() = synchronized(transceivers) { transceivers.map { it.receiver } }
    val senders: List<RtpSender> get() = synchronized(transceivers) { transceivers.map { it.sender } }

    fun iceConnectionState() = iceState
    fun connectionState() = state

    fun addTransceiver(track: MediaStreamTrack?, init: RtpTransceiver.RtpTransceiverInit?): RtpTransceiver =
        add(RtpTransceiver(init?.direction ?: RtpTransceiver.RtpTransceiverDirection.SEND_RECV, track))

    /**
     * The media type is ignored, so a video transceiver still produces an audio m-section in the
     * offer, whereas the library would write an m=video section.
     */
    fun addTransceiver(mediaType: MediaStreamTrack.MediaType, init: RtpTransceiver.RtpTransceiverInit?): RtpTransceiver =
        add(RtpTransceiver(init?.direction ?: RtpTransceiver.RtpTransceiverDirection.SEND_RECV, null))

    private fun add(transceiver: RtpTransceiver) = transceiver.also { synchronized(transceivers) { transceivers += it } }

    /** One audio m-section per transceiver, with its direction. */
    fun createOffer(observer: SdpObserver, constraints: MediaConstraints) {
        val sections = synchronized(transceivers) { transceivers.toList() }
        signalingThread.execute {
            if (state == PeerConnectionState.CLOSED) return@execute observer.onCreateFailure("connection is closed")
            val sdp = StringBuilder("v=0\r\no=- ${System.nanoTime()} 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
            sections.forEachIndexed { mid, transceiver ->
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:$mid\r\n")
                    .append("a=ice-ufrag:${UUID.randomUUID().toString().take(8)}\r\na=setup:actpass\r\n")
                    .append("a=${transceiver.direction.sdp}\r\na=rtpmap:111 opus/48000/2\r\n")
            }
            observer.onCreateSuccess(SessionDescription(SessionDescription.Type.OFFER, sdp.toString()))
        }
    }

    /**
     * This always succeeds and reports HAVE_LOCAL_OFFER whatever the description's type is, unlike
     * the library, which checks the type against the current signalling state.
     */
    fun setLocalDescription(observer: SdpObserver, sdp: SessionDescription) {
        localDescription = sdp
        signalingThread.execute {
            observer.onSetSuccess()
            this.observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER)
        }
    }

    /** Takes an answer whose m-sections match the local offer's, each in the opposite direction. */
    fun setRemoteDescription(observer: SdpObserver, sdp: SessionDescription) {
        val offer = localDescription
        signalingThread.execute {
            val offered = offer?.description?.directions()
            val answered = sdp.description.directions()
            // Only the exact opposite direction is accepted for each section. A recvonly or
            // inactive answer to a sendrecv offer fails here, although the library accepts it.
            val matches = offered != null && sdp.type == SessionDescription.Type.ANSWER &&
                offered.size == answered.size && offered.indices.all { answered[it] == offered[it].answer }
            if (!matches || state == PeerConnectionState.CLOSED) {
                return@execute observer.onSetFailure("the answer doesn't match the local offer")
            }
            observer.onSetSuccess()
            this.observer.onSignalingChange(SignalingState.STABLE)
            // The states jump straight to connected without ICE checks. Only onIceConnectionChange
            // is called, with no connection-state callback of the kind the library makes through
            // onConnectionChange.
            changeState(IceConnectionState.CHECKING, PeerConnectionState.CONNECTING)
            changeState(IceConnectionState.CONNECTED, PeerConnectionState.CONNECTED)
        }
    }

    private fun String.directions() =
        lines().mapNotNull { line -> RtpTransceiver.RtpTransceiverDirection.values().find { "a=${it.sdp}" == line.trim() } }

    private fun changeState(ice: IceConnectionState, connection: PeerConnectionState) {
        if (state == PeerConnectionState.CLOSED) return
        iceState = ice
        state = connection
        observer.onIceConnectionChange(ice)
    }

    fun dispose() {
        iceState = IceConnectionState.CLOSED
        state = PeerConnectionState.CLOSED
        synchronized(transceivers) { transceivers.forEach { it.receiver.track()?.dispose() } }
    }
}

class SessionDescription(val type: Type, val description: String) {
    enum class Type { OFFER, PRANSWER, ANSWER }
}

interface SdpObserver {
    fun onCreateSuccess(sessionDescription: SessionDescription)
    fun onSetSuccess()
    fun onCreateFailure(s: String)
    fun onSetFailure(s: String)
}

class MediaConstraints {
    class KeyValuePair(val key: String, val value: String)

    val mandatory: MutableList<KeyValuePair> = mutableListOf()
}

open class MediaStreamTrack internal constructor(private val id: String) {
    enum class MediaType { MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO }
    enum class State { LIVE, ENDED }

    @Volatile private var enabled = true
    @Volatile private var ended = false

    fun id() = id
    fun enabled() = enabled
    fun setEnabled(enable: Boolean): Boolean = true.also { enabled = enable }
    fun state() = if (ended) State.ENDED else State.LIVE
    open fun dispose() {
        ended = true
    }
}

class AudioTrack internal constructor(id: String) : MediaStreamTrack(id) {
    @Volatile var volume = 1.0
        private set

    fun setVolume(volume: Double) {
        this.volume = volume
    }
}

class AudioSource internal constructor() {
    fun dispose() {}
}

class RtpReceiver internal constructor(private val track: MediaStreamTrack?) {
    fun track() = track
}

class RtpSender internal constructor(private val track: MediaStreamTrack?) {
    fun track() = track
}

class RtpTransceiver internal constructor(val direction: RtpTransceiverDirection, sendTrack: MediaStreamTrack?) {
    enum class RtpTransceiverDirection(internal val sdp: String) {
        SEND_RECV("sendrecv"), SEND_ONLY("sendonly"), RECV_ONLY("recvonly"), INACTIVE("inactive");

        internal val answer get() = when (this) { SEND_ONLY -> RECV_ONLY; RECV_ONLY -> SEND_ONLY; else -> this }
    }

    class RtpTransceiverInit(val direction: RtpTransceiverDirection, val streamIds: List<String> = emptyList())

    val sender = RtpSender(sendTrack)
    val receiver = RtpReceiver(AudioTrack("remote-" + UUID.randomUUID()))
}

class MediaStream internal constructor() {
    val audioTracks: MutableList<AudioTrack> = mutableListOf()
}

class IceCandidate internal constructor()

class DataChannel internal constructor()

object Logging {
    enum class Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    @JvmStatic
    fun enableLogToDebugOutput(severity: Severity) {}
}
