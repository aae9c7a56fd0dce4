/*
 * Manages the WebRTC audio resources that all peer connections share. The store holds one peer
 * connection factory, one audio device module and one audio source, and it creates them on demand.
 * createPeerConnection builds a controller and records it together with the disposal function that
 * the controller returns. disposePC removes a controller, and once every remaining controller
 * reports itself disposed it can tear down the shared objects. After teardown, the next
 * createPeerConnection rebuilds them. The audio manager is started and stopped on the main looper.
 */
package com.cysalor.sessionlibrary.session.millicast.rtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.AudioDeviceModule
import timber.log.Timber

class PeerConnectionStore(private val context: Context, audioManagerFactory: AppRTCAudioManager.Companion.Factory) {
    companion object {
        private const val AUDIO_TRACK_ID = "ARDAMSa0"
        private const val AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation"
        private const val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
        private const val AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter"
        private const val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"
    }

    /**
     * Pairs a controller with the cleanup function from its create call, so disposePC can run that
     * exact function later.
     */
    private data class ControllerWithDisposer(val controller: PeerConnectionController, val dispose: () -> Unit)

    private lateinit var factory: PeerConnectionFactory
    private lateinit var adm: AudioDeviceModule
    private lateinit var audioManager: AppRTCAudioManager
    /**
     * Set to true only by dispose() and reset by initializeStore(), so the store can be rebuilt
     * after a full teardown.
     */
    private var disposed = false

    /**
     * This is initialized before the init block runs, because property initializers and init
     * blocks execute in declaration order.
     */
    private val audioConstraints = createAudioConstrains()
    private val peerConnectionsControllers = mutableListOf<ControllerWithDisposer>()
    private lateinit var audioSource: AudioSource
    var onStoreDisposed: (() -> Unit)? = null

    init {
        // audioManager is assigned only when this callback runs; until then startAudioManager
        // throws.
        audioManagerFactory.create {
            audioManager = it
        }
        Timber.d("Created with hash: ${this.hashCode()}")
    }

    private val audioManagerEvents = object : AppRTCAudioManager.AudioManagerEvents {
        // Called each time the selected or available audio devices change.
        override fun onAudioDeviceChanged(
            selectedAudioDevice: AppRTCAudioManager.AudioDevice?,
            availableAudioDevices: Set<AppRTCAudioManager.AudioDevice>?
        ) {
            Timber.d("%s1 ,  %s2  ", "onAudioManagerDevicesChanged: $availableAudioDevices", "selected: $selectedAudioDevice")
            CysalorLogger.info(LogSource.MILLICAST,"availableAudioDevices",availableAudioDevices.toString() )
            CysalorLogger.info(LogSource.MILLICAST,"selectedAudioDevice",selectedAudioDevice.toString() )
        }
    }

    fun createPeerConnection(rtcConfig: PeerConnection.RTCConfiguration, isPublisher: Boolean): PeerConnectionController {
        // This covers the first use and also reuse after dispose(), when factory is still
        // initialized but has already been disposed.
        if (disposed || !this::factory.isInitialized) {
            initializeStore()
        }

        // The controller supplies its own observer, and the `!!` throws if the factory returns no
        // connection.
        val controller = PeerConnectionController { observer ->
            factory.createPeerConnection(rtcConfig, observer)!!
        }

        startAudioManager()

        // Every track that controllers request through this function reads from the single shared
        // audioSource.
        val disposal = controller.create(::createAudioTrack, isPublisher)

        controller.setMaxSound()
        Timber.d("createPeerConnection: connection status:${controller?.connection?.connectionState()} ")
        CysalorLogger.info(LogSource.MILLICAST,"createPeerConnection: connection status:${controller?.connection?.connectionState()} ")

        peerConnectionsControllers.add(ControllerWithDisposer(controller, disposal))
        // Controllers still in the list but already disposed are left out of this count.
        val currentConnections = peerConnectionsControllers.count { !it.controller.disposed }
        Timber.d("createPeerConnection: current connections $currentConnections")

        return controller
    }

    private fun initializeStore() {
        // The module must exist before the factory, because the factory builder is given it.
        adm = createJavaAudioDevice(context)
        factory = createPeerConnectionFactory()
        // Create AudioSource
        audioSource = factory.createAudioSource(audioConstraints)
        disposed = false
    }

    private fun startAudioManager() {
        if (!this::audioManager.isInitialized) {
            throw java.lang.IllegalStateException("audioManager is not intialized yet")
        }
        // The start is skipped when the manager is already running, so a second connection does
        // not start it again.
        if (audioManager.amState == AppRTCAudioManager.AudioManagerState.RUNNING) {
            return
        }
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            audioManager.start(audioManagerEvents)
        }
    }

    private fun createAudioTrack(): AudioTrack {
        return factory.createAudioTrack(
            AUDIO_TRACK_ID,
            audioSource
        ).apply {
            setVolume(1.0)
            setEnabled(true)
        }
    }

    /**
     * Muting goes through the shared audio device module, so it applies to every connection built
     * by the current factory.
     */
    fun muteAll() {
        adm.setSpeakerMute(true)
    }

    fun unMuteAll() {
        adm.setSpeakerMute(false)
    }

    fun disposePC(pcController: PeerConnectionController, allowStoreDisposal: Boolean) {
        Timber.d("disposePC: ")
        // `first` throws if this controller was never added or was already removed.
        peerConnectionsControllers.first { it.controller == pcController }.let {
            it.dispose()
            peerConnectionsControllers.remove(it)
        }

        // An empty list also passes `all`, so removing the last controller makes the store
        // eligible for disposal.
        val isSafeToDispose = peerConnectionsControllers.all { it.controller.disposed }
        if (isSafeToDispose && allowStoreDisposal) {
            dispose()
        }
    }

    private fun dispose() {
        Timber.d("is disposing:")
        // This guard makes repeated calls do nothing, and onStoreDisposed fires once per teardown.
        if (disposed) {
            return
        }

        adm.release()
        factory.dispose()
        disposed = true
        audioSource.dispose()
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            audioManager.stop()
        }

        onStoreDisposed?.invoke()
    }

    private fun createPeerConnectionFactory(): PeerConnectionFactory {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context)
                .setEnableInternalTracer(true)
                .createInitializationOptions()
        )
        val options = PeerConnectionFactory.Options()

        return PeerConnectionFactory.builder()
            .setOptions(options)
            .setAudioDeviceModule(adm)
            .createPeerConnectionFactory()
    }
    private fun enableLogging() {
        Logging.enableLogToDebugOutput(Logging.Severity.LS_ERROR)
    }
    /**
     * These constraints turn echo cancellation and noise suppression on and turn automatic gain
     * control and the high-pass filter off, for the shared audio source.
     */
    private fun createAudioConstrains() = MediaConstraints().apply {
        mandatory.add(MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "true"))
        mandatory.add(MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"))
        mandatory.add(MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"))
        mandatory.add(MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"))
    }

}
