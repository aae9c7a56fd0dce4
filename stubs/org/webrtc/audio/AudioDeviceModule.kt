// Stands in for WebRTC's audio device modules (org.webrtc.audio), which drive a device's microphone
// and speaker natively. Plain: the builder keeps its settings and callbacks; speaker mute and release
// are recorded. Only the members the session library calls.
package org.webrtc.audio

import android.content.Context

/**
 * Imitates WebRTC's audio device module. The builder ignores the echo and noise flags and keeps
 * the track callbacks, which nothing here calls. Mute and release only set flags instead of
 * driving audio hardware.
 */
interface AudioDeviceModule {
    fun setSpeakerMute(mute: Boolean)
    fun release()
}

class JavaAudioDeviceModule private constructor(
    val audioTrackErrorCallback: AudioTrackErrorCallback?,
    val audioTrackStateCallback: AudioTrackStateCallback?
) : AudioDeviceModule {
    enum class AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    interface AudioTrackErrorCallback {
        fun onWebRtcAudioTrackInitError(errorMessage: String)
        fun onWebRtcAudioTrackStartError(errorCode: AudioTrackStartErrorCode, errorMessage: String)
        fun onWebRtcAudioTrackError(errorMessage: String)
    }

    interface AudioTrackStateCallback {
        fun onWebRtcAudioTrackStart()
        fun onWebRtcAudioTrackStop()
    }

    class Builder internal constructor(private val context: Context) {
        private var errorCallback: AudioTrackErrorCallback? = null
        private var stateCallback: AudioTrackStateCallback? = null
        fun setUseHardwareAcousticEchoCanceler(use: Boolean) = this
        fun setUseHardwareNoiseSuppressor(use: Boolean) = this
        fun setAudioTrackErrorCallback(callback: AudioTrackErrorCallback) = apply { errorCallback = callback }
        fun setAudioTrackStateCallback(callback: AudioTrackStateCallback) = apply { stateCallback = callback }
        fun createAudioDeviceModule() = JavaAudioDeviceModule(errorCallback, stateCallback)
    }

    @Volatile var isSpeakerMuted = false
        private set
    @Volatile var isReleased = false
        private set

    override fun setSpeakerMute(mute: Boolean) {
        isSpeakerMuted = mute
    }

    override fun release() {
        isReleased = true
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}
