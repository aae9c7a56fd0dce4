/*
 * Runs one WebRTC call that is negotiated over a WebSocket, as publisher or viewer according to
 * the call parameters. initateCall opens the socket, and the socket's open callback builds the
 * peer connection through PeerConnectionStore and completes the start emitter. connectCall then
 * creates an SDP offer, and the shared SdpObserver applies it locally and sends it over the
 * socket. A "response" message supplies the remote answer, and ICE reaching CONNECTED completes
 * the connect emitter. Pending emitters, the socket, pcController and the ended flag are shared by
 * all these callbacks, and most changes to them run inside work queued on webRTCScheduler.
 */
package com.cysalor.sessionlibrary.session.millicast

import com.google.gson.Gson
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.core.extensions.toStringData
import com.cysalor.sessionlibrary.session.SessionNotStarted
import com.cysalor.sessionlibrary.session.millicast.model.MillicastCallParams.MillicastIceServer
import com.cysalor.sessionlibrary.session.millicast.model.Payload
import com.cysalor.sessionlibrary.session.millicast.model.PayloadData
import com.cysalor.sessionlibrary.session.millicast.network.WebSocketClientWrapper
import com.cysalor.sessionlibrary.session.millicast.rtc.MillicastSdpObserver
import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionController
import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONObject
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import timber.log.Timber

/**
 * Wraps a call in a completable and return it back.
 */
fun completableFrom(scheduler: Scheduler, action: () -> Unit): Completable {
    // Nothing runs until the returned Completable is subscribed, so callers in this class call
    // subscribe() right away to queue the action on the scheduler.
    return Completable.fromAction { action() }.subscribeOn(scheduler)
}

class MillicastCaller(
    private val peerConnectionStore: PeerConnectionStore,
    private val webRTCScheduler: Scheduler,
) {
    /**
     * UNKNOWN is the starting value and is set again on disconnect; the other three come only from
     * socket event messages.
     */
    enum class PublisherState {
        UNKNOWN,
        InActive,
        Active,
        Stopped
    }

    /**
     * The initializer of publisherState does not go through its setter, so this subject holds no
     * value until the first assignment; after that, new subscribers get the latest state replayed.
     */
    private val publisherStateStream = BehaviorSubject.create<PublisherState>()
    var onDisconnectListener: (() -> Unit)? = null
    var onConnectionFailedToEstablish: (() -> Unit)? = null
    /**
     * Each emitter is kept until its step completes or fails and is then set to null. A non-null
     * connectCallEmitter also marks that the call is still being established.
     */
    private var startCallEmitter: CompletableEmitter? = null
    private var connectCallEmitter: CompletableEmitter? = null
    private var webSocket: WebSocketClientWrapper? = null
    /**
     * Set by createOffer() and checked in onSDPCreatedSuccessfully, so a created offer is applied
     * and sent only while a connectCall is waiting for one; it is cleared after one offer is
     * handled.
     */
    private var createOffer = false
    private var pcController: PeerConnectionController? = null
    /**
     * Assigned in initateCall; reading it earlier throws, which is why tag() checks isInitialized.
     */
    private lateinit var mCallParams: Params

    /**
     * Every assignment is pushed to the stream, including one that repeats the current value.
     */
    private var publisherState: PublisherState = PublisherState.UNKNOWN
        set(value) {
            field = value
            Timber.d("publisherState= $field ${tag()}")
            publisherStateStream.onNext(field)
        }

    /**
     * The same observer is used for creating the offer, setting the local description and setting
     * the remote answer, so any create or set failure is reported as a WebRTC failure while
     * establishing the call.
     */
    private val sdpObserver: SdpObserver = object : MillicastSdpObserver() {
        override fun onCreateSuccess(sessionDescription: SessionDescription) {
            CysalorLogger.info(
                LogSource.MILLICAST,
                "onCreateSuccess()",
                sessionDescription.toStringData()
            )

            onSDPCreatedSuccessfully(sessionDescription, this)
        }

        override fun onCreateFailure(s: String) {
            super.onCreateFailure(s)

            CysalorLogger.error(LogSource.MILLICAST, "onSdpCreationFailure()", s)
            onEstablishingConnectionFailed("onSdpCreationFailure with error=$s", true)
        }

        override fun onSetFailure(s: String) {
            super.onSetFailure(s)

            CysalorLogger.error(LogSource.MILLICAST, "onSdpSettingFailure()", s)
            onEstablishingConnectionFailed("onSdpSettingFailure with error=$s", true)
        }
    }

    /**
     * The defer makes connectCall's socket and ICE checks run only after initateCall completes;
     * called eagerly, they would see no socket yet and return an error.
     */
    fun startCall(callParams: Params): Completable {
        return initateCall(callParams)
            .andThen(Completable.defer { connectCall() })
    }

    /**
     * this connects the WebSocket to Millicast; the [pcController] is created once the socket opens
     */
    fun initateCall(callParams: Params): Completable {
        // The emitter is stored and completed later from initializePeerConnection once the socket
        // opens. Only exceptions thrown while starting the socket reach the catch. Downstream
        // signals are delivered on the io scheduler.
        return Completable.create { emitter ->
            completableFrom(webRTCScheduler) {
                try {
                    startCallEmitter = emitter
                    mCallParams = callParams

                    CysalorLogger.info(LogSource.MILLICAST, "initateCall()", mCallParams.toStringData())
                    connectToWebSocket(mCallParams.wsUrl)
                } catch (error: Throwable) {
                    emitter.tryOnError(error)
                    CysalorLogger.error(LogSource.MILLICAST, "initateCall()", error)
                }
            }.subscribe()
        }.observeOn(Schedulers.io())
    }

    /**
     * this starts sending and receiving media between participant and Millicast
     * [initateCall] should be executed first
     */
    fun connectCall(): Completable {
        // The branch is chosen when connectCall is called, not when it is subscribed. When ICE is
        // already CONNECTED it completes at once; otherwise the offer is created on the
        // subscribing thread.
        return if (!isSocketConnected()) {
            Completable.error(IllegalStateException("Socket is Not Connected"))
        } else {
            if (isPeerConnected()) {
                Completable.complete()
            } else {
                Completable.create { emitter ->
                    connectCallEmitter = emitter
                    createOffer()
                }
            }
        }
    }

    fun isSocketConnected(): Boolean {
        return webSocket?.isConnected() ?: false
    }

    fun isPeerConnected(): Boolean {
        // Only CONNECTED counts, so COMPLETED or any other ICE state returns false, as does a
        // missing controller or connection.
        return pcController?.connection?.iceConnectionState() == PeerConnection.IceConnectionState.CONNECTED
    }

    /**
     * mute own Mic
     */
    fun muteMic(): Completable {
        // With no controller yet, the mute does nothing and the Completable still completes.
        return completableFrom(webRTCScheduler) {
            Timber.d("muteCall: on Thread ${Thread.currentThread()} ${tag()}")
            pcController?.muteMic()
        }
    }

    /**
     * unMute own Mic
     */
    fun unMuteMic(): Completable {
        return completableFrom(webRTCScheduler) {
            Timber.d("unMuteCall: on Thread ${Thread.currentThread()} ${tag()}")
            pcController?.unMuteMic()
        }
    }


    fun muteSpeaker(): Completable {
        return completableFrom(webRTCScheduler) {
            pcController?.muteSpeaker()
        }
    }

    fun unMuteSpeaker(): Completable {
        return completableFrom(webRTCScheduler) {
            pcController?.unMuteSpeaker()
        }

    }

    fun getPublisherStateUpdates(): Flowable<PublisherState> {
        // LATEST keeps only the newest state when a subscriber falls behind.
        return publisherStateStream.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Never reset to false, so after the first disconnect, later disconnects and failure reports
     * on this instance do nothing.
     */
    private var ended: Boolean = false

    /**
     * this terminates the call along with the peerConnection
     * */
    fun endCall() {
        Timber.d("endCall: ${Thread.currentThread()} ${tag()}")
        CysalorLogger.info(LogSource.MILLICAST, "endCall()")
        // The returned Disposable is ignored, so teardown happens later on webRTCScheduler, not
        // before endCall returns.
        disconnect(allowStoreDisposal = true)
    }

    /**
     * allowStoreDisposal is true from endCall and from failures while establishing, and false when
     * ICE drops an established call; it is only passed on to PeerConnectionStore.disposePC.
     */
    private fun disconnect(allowStoreDisposal: Boolean): Disposable {
        return completableFrom(webRTCScheduler) {
            CysalorLogger.info(LogSource.MILLICAST, "disconnect()")

            if (ended.not()) {
                // The flag is set before the socket is stopped. If stopping triggers the close
                // callback, onEstablishingConnectionFailed then returns at once.
                ended = true
                publisherState = PublisherState.UNKNOWN

                Timber.d("disconnect() called on Thread ${Thread.currentThread()} ${tag()}")

                pcController?.let {
                    peerConnectionStore.disposePC(it, allowStoreDisposal)
                }
                pcController = null

                webSocket?.stop()
                webSocket = null
            }
        }.subscribe()
    }

    /**
     * Open leads to onSocketOpened, close and failure are reported as non-WebRTC failures, and
     * text messages go to onMessageReceived.
     */
    internal fun connectToWebSocket(wsFullUrl: String) {

        webSocket = WebSocketClientWrapper(
            { onSocketOpened() },
            { code: Int, reason: String? ->
                Timber.d("onClosed() called with: code = [$code], reason = [$reason] ${tag()}")
                CysalorLogger.info(
                    LogSource.MILLICAST,
                    "Socket:onClosed()",
                    " called with: code = [$code], reason = [$reason] ${tag()}"
                )

                onEstablishingConnectionFailed("Socket:onClosed", false)
            },
            {
                onEstablishingConnectionFailed("Socket:onFailure", false)
            }, ::onMessageReceived
        ).apply {
            webSocket = this // set before connecting: the open callback may complete initateCall first
            connect(wsFullUrl)
        }
    }


    /**
     * createPeerConnection may return null, yet onStartCallCompleted still runs, so startCall can
     * succeed without a controller; the following createOffer then reports "peerconnection is
     * null".
     */
    private fun initializePeerConnection() {

        CysalorLogger.info(LogSource.MILLICAST, "initializePeerConnection()")

        val iceServers: List<PeerConnection.IceServer> =
            mCallParams.servers.mapToICEServers()

        pcController = peerConnectionStore.createPeerConnection(
            getRTCConfig(iceServers),
            mCallParams.isBroadcaster,
        )?.apply {
            // Routes ICE state changes into onIceConnectionChanged, which completes or tears down
            // the call.
            this.setConnectionStatusListener(::onIceConnectionChanged)
        }

        onStartCallCompleted()
    }

    private fun onStartCallCompleted() {
        // The emitter is cleared after completion so that a later failure cannot also signal this
        // step.
        startCallEmitter?.onComplete()
        startCallEmitter = null
    }

    private fun onConnectCallCompleted() {
        Timber.d("onConnectCallCompleted() called with emitter=$connectCallEmitter ${tag()}")

        connectCallEmitter?.onComplete()
        connectCallEmitter = null
    }

    private fun onIceConnectionChanged(iceConnectionState: PeerConnection.IceConnectionState) {
        when (iceConnectionState) {
            PeerConnection.IceConnectionState.CONNECTED -> {
               // A later CONNECTED, for example after ICE recovers, finds the emitter already null
               // and changes nothing.
               onConnectCallCompleted()
            }

            // DISCONNECTED and FAILED both end the call. Before the call has connected, this is a
            // failure to establish it. Otherwise the listener is invoked before teardown is queued
            // on the WebRTC scheduler.
            PeerConnection.IceConnectionState.DISCONNECTED, PeerConnection.IceConnectionState.FAILED -> {
                if (connectCallEmitter != null) {
                    onEstablishingConnectionFailed("ICE $iceConnectionState", true)
                } else {
                    onDisconnectListener?.invoke()
                    disconnect(allowStoreDisposal = false)
                }
            }

            else -> {
                Timber.d("onIceConnectionChanged: $iceConnectionState ${tag()}")
            }
        }

        // Logged for every state, after the branch above has handled it.
        CysalorLogger.info(LogSource.MILLICAST, "onIceConnectionChanged $iceConnectionState")
    }

    private fun getRTCConfig(iceServers: List<PeerConnection.IceServer>): PeerConnection.RTCConfiguration {
        return PeerConnection.RTCConfiguration(iceServers).apply {
            // Bundles all media on one transport, requires RTCP multiplexed on it, keeps gathering
            // candidates after the first set, and uses Unified Plan SDP.
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            continualGatheringPolicy =
                PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
    }

    private fun onSocketOpened() {
        Timber.d("onSocketOpened: ${tag()}")
        CysalorLogger.info(LogSource.MILLICAST, "onSocketOpened()", "${tag()}")

        initializePeerConnection()
    }

    /**
     * May be called from socket callbacks as well as from the scheduler. isWebRTCFailure only
     * appears in the log.
     */
    internal fun onEstablishingConnectionFailed(reason: String, isWebRTCFailure: Boolean) {
        CysalorLogger.error(
            LogSource.MILLICAST, "onEstablishingConnectionFailed()",
            Throwable("reason = [$reason], isWebRTCFailure = [$isWebRTCFailure] alreadyEnded = [$ended] ${tag()}")
        )

        if (ended) {
            return
        }

        // tryOnError does not throw when an emitter is already disposed, so both pending steps
        // fail with SessionNotStarted.
        startCallEmitter?.tryOnError(SessionNotStarted())
        connectCallEmitter?.tryOnError(SessionNotStarted())

        startCallEmitter = null
        connectCallEmitter = null

        // When ICE is still CONNECTED, for example after the socket closes on a running call, only
        // pending emitters fail and the media session continues.
        if (!isPeerConnected()) {
            disconnect(allowStoreDisposal = true)
            onConnectionFailedToEstablish?.invoke()
        }
    }

    private fun onMessageReceived(msg: String) {
        CysalorLogger.info(LogSource.MILLICAST, "Socket:onMessageReceived", "msg -> $msg")

        val jsonResponse = JSONObject(msg)
        // A "response" is taken as the SDP answer and an "event" updates publisherState; any other
        // type is ignored.
        when {
            jsonResponse.isOfferResponse() -> {
                setRemoteDescription(jsonResponse)
            }

            jsonResponse.isMillicastEvent() -> {
                completableFrom(webRTCScheduler) {
                    jsonResponse.emitMillicastEvents()
                }.subscribe()
            }
        }
    }

    /**
     * A missing "type" becomes an empty string, which matches neither check.
     */
    private fun JSONObject.isMillicastEvent(): Boolean = optString("type", "") == "event"

    private fun JSONObject.emitMillicastEvents() {
        // Event names other than these three leave the state unchanged.
        when (optString("name", "")) {
            "active" -> {
                publisherState = PublisherState.Active
            }

            "inactive" -> {
                publisherState = PublisherState.InActive
            }

            "stopped" -> {
                publisherState = PublisherState.Stopped
            }
        }
    }

    private fun JSONObject.isOfferResponse(): Boolean = optString("type", "") == "response"

    private fun setRemoteDescription(jsonResponse: JSONObject): Disposable {
        return completableFrom(webRTCScheduler) {
            // The answer SDP text is read from the "data" object's "sdp" field.
            val answer = jsonResponse.getJSONObject("data").getString("sdp")

            Timber.d("Setting Remote SDP ${tag()}")

            // When there is no connection, the failure is handled as a WebRTC failure.
            pcController?.connection?.setRemoteDescription(
                sdpObserver,
                SessionDescription(SessionDescription.Type.ANSWER, answer)
            ) ?: onEstablishingConnectionFailed("peerconnection is null", true)
        }.subscribe()
    }

    private fun onSDPCreatedSuccessfully(
        sessionDescription: SessionDescription,
        millicastSdpObserver: MillicastSdpObserver
    ): Disposable {
        return completableFrom(webRTCScheduler) {
            Timber.d("onCreateSuccess: $sessionDescription ${tag()}")

            // The type check and flag skip offers created when no connectCall is waiting for one.
            if (sessionDescription.type == SessionDescription.Type.OFFER && createOffer) {
                // setLocalDescription returns Unit, so the let block runs whenever a connection
                // exists, and the offer is sent without waiting for the set to succeed.
                pcController?.connection?.setLocalDescription(
                    millicastSdpObserver,
                    sessionDescription
                )?.let {
                    sendOffer(
                        sessionDescription.description,
                        mCallParams.isBroadcaster,
                        mCallParams.channelID
                    )
                } ?: onEstablishingConnectionFailed("peerconnection is null", true)

                // Cleared on both the sent and the null-connection paths.
                createOffer = false
            }
        }.subscribe({}, { Timber.e(it) })
    }

    /**
     * The flag is set before asking for an offer, so that onSDPCreatedSuccessfully accepts the
     * result.
     */
    private fun createOffer() {
        Timber.d("createOffer() called ${tag()}")

        createOffer = true

        pcController?.connection?.apply {
            createOffer(sdpObserver, createSDPConstrains(mCallParams.isBroadcaster))
        } ?: onEstablishingConnectionFailed("peerconnection is null", true)


        // Logs only when a connection exists; the null case was already reported above.
        pcController?.connection?.let {
            CysalorLogger.info(LogSource.MILLICAST, "createOffer()")
        }
    }

    /**
     * streamID is the channel ID; with no socket, nothing is sent.
     */
    internal fun sendOffer(offerSDP: String, isBroadcaster: Boolean, streamID: String) {
        val payload = createPayload(streamID, offerSDP, isBroadcaster)
        webSocket?.sendMessage(
            Gson().toJson(payload)
        )
    }

    private fun createPayload(
        streamID: String,
        offerSDP: String,
        isBroadcaster: Boolean
    ): Payload {
        // The codec comes from the controller, which has to be present here.
        val data = PayloadData(
            name = streamID,
            sdp = offerSDP,
            codec = pcController!!.publishCodec
        )

        return Payload.create(data, isBroadcaster)
    }

    /**
     * One URL per server; a null username or credential becomes an empty string.
     */
    private fun List<MillicastIceServer>.mapToICEServers(): List<PeerConnection.IceServer> {
        val iceServers: MutableList<PeerConnection.IceServer> = ArrayList(this.size)

        for (server in this) {
            val iceServer = PeerConnection.IceServer.builder(listOf(server.url))
                .setUsername(server.username ?: "")
                .setPassword(server.credential ?: "")
                .createIceServer()

            iceServers.add(iceServer)
        }

        return iceServers
    }

    private fun createSDPConstrains(publisher: Boolean): MediaConstraints {
        return MediaConstraints().apply {
            // For a broadcaster (true) the offer does not ask to receive audio; for a viewer
            // (false) it does.
            mandatory.add(MediaConstraints.KeyValuePair("offerToReceiveAudio", if (publisher) "false" else "true"))
        // Video is never requested in either role.
        mandatory.add(MediaConstraints.KeyValuePair("offerToReceiveVideo", "false"))
        }
    }

    /**
     * For example, channel "abc" as broadcaster gives "  --[channel=abc,broadcaster=true]".
     */
    internal fun tag(): String {
        return if (this::mCallParams.isInitialized) {
            "  --[channel=${mCallParams.channelID},broadcaster=${mCallParams.isBroadcaster}]"
        } else "Not Initialized"
    }
    data class Params(
        val isBroadcaster: Boolean,
        val channelID: String,
        val wsUrl: String,
        val servers: List<MillicastIceServer>
    )

    companion object {

        /**
         * Each create() returns a new caller with its own emitters, socket and ended flag, sharing
         * the injected store and the scheduler named "WebRTCScheduler".
         */
        class Factory @Inject constructor(
            private val peerConnectionStore: PeerConnectionStore,
            @Named("WebRTCScheduler") private val webRTCScheduler: Scheduler
        ) {

            fun create(): MillicastCaller {
                return MillicastCaller(peerConnectionStore, webRTCScheduler)
            }
        }
    }
}
