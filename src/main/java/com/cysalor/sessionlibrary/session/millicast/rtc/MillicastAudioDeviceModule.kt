/*
 * Builds the WebRTC audio device module with the hardware acoustic echo canceler and noise
 * suppressor turned off. Two callback objects send playout errors and start/stop events from the
 * audio track to the logger and Timber. The callbacks only log: they change no state and return
 * nothing to the caller of createJavaAudioDevice.
 */
package com.cysalor.sessionlibrary.session.millicast.rtc

import android.content.Context
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource.MILLICAST
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule
import timber.log.Timber

@Suppress("DEPRECATION")
internal fun createJavaAudioDevice(context: Context): AudioDeviceModule {

    // Set audio track error callbacks.
    val audioTrackErrorCallback = object : JavaAudioDeviceModule.AudioTrackErrorCallback {
        override fun onWebRtcAudioTrackInitError(errorMessage: String) {
            // Init errors are wrapped in a Throwable so the logger gets an exception object. The
            // other two callbacks pass their text as a plain string.
            CysalorLogger.error(MILLICAST, "rtcAudioTrackError", Throwable(errorMessage))
        }

        override fun onWebRtcAudioTrackStartError(
            errorCode: JavaAudioDeviceModule.AudioTrackStartErrorCode, errorMessage: String
        ) {
            // The error code comes before the message, so a code C with message M is logged as "
            // C. M".
            CysalorLogger.error(MILLICAST, "onWebRtcAudioTrackStartError", " $errorCode. $errorMessage")
        }

        override fun onWebRtcAudioTrackError(errorMessage: String) {
            CysalorLogger.error(MILLICAST, "onWebRtcAudioTrackError", " $errorMessage")
        }
    }
    val audioTrackStateCallback = object: JavaAudioDeviceModule.AudioTrackStateCallback {
        override fun onWebRtcAudioTrackStart() {
            Timber.d("Audio playout starts")
            CysalorLogger.info(MILLICAST, "Audio playout starts")
        }

        override fun onWebRtcAudioTrackStop() {
            Timber.d("Audio playout stops")
            CysalorLogger.info(MILLICAST, "Audio playout stops")
        }
    }

    // Only playout-side callbacks are set here; no record-side callbacks are registered.
    return JavaAudioDeviceModule.builder(context)
        .setUseHardwareAcousticEchoCanceler(false)
        .setUseHardwareNoiseSuppressor(false)
        .setAudioTrackErrorCallback(audioTrackErrorCallback)
        .setAudioTrackStateCallback(audioTrackStateCallback)
        .createAudioDeviceModule()
}
