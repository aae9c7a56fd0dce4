/*
 * Routes a call's audio through AudioManager. start saves the speaker, mute and mode settings,
 * takes transient audio focus, switches to communication mode and listens for headset plugs; each
 * plug and each start re-pick the output device and tell the listener. stop restores the saved
 * settings and returns the state to UNINITIALIZED, so the two must be called in pairs.
 */
package com.cysalor.sessionlibrary.session.millicast.audioutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.cysalor.sessionlibrary.session.millicast.util.runOnMain
import timber.log.Timber

/**
 * Routes a call's audio over Android's AudioManager: communication mode while running, a wired
 * headset when one is plugged in, otherwise the speaker phone. Used on the main thread only.
 */
class AppRTCAudioManager private constructor(private val context: Context) {

    enum class AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, NONE }

    enum class AudioManagerState { UNINITIALIZED, PREINITIALIZED, RUNNING }

    interface AudioManagerEvents {
        fun onAudioDeviceChanged(selectedAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>?)
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var events: AudioManagerEvents? = null
    /**
     * The settings found at start, put back by stop so the call leaves the device as it found it.
     */
    private var savedAudioMode = AudioManager.MODE_INVALID
    private var savedIsSpeakerPhoneOn = false
    private var savedIsMicrophoneMute = false
    private var selectedAudioDevice = AudioDevice.NONE
    private var audioDevices = emptySet<AudioDevice>()

    /**
     * Guards start and stop: only a stopped manager starts and only a running one stops.
     */
    var amState = AudioManagerState.UNINITIALIZED
        private set

    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateAudioDeviceState()
        }
    }

    fun start(audioManagerEvents: AudioManagerEvents?) {
        // Returning here keeps a second start from saving the call's own settings as the ones to
        // restore.
        if (amState == AudioManagerState.RUNNING) return
        Timber.d("AppRTCAudioManager start")
        events = audioManagerEvents
        amState = AudioManagerState.RUNNING
        savedAudioMode = audioManager.mode
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn
        savedIsMicrophoneMute = audioManager.isMicrophoneMute
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isMicrophoneMute = false
        // Each plug or unplug re-runs the device choice through headsetReceiver.
        context.registerReceiver(headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        updateAudioDeviceState()
    }

    fun stop() {
        if (amState != AudioManagerState.RUNNING) return
        Timber.d("AppRTCAudioManager stop")
        // Safe to unregister here because the RUNNING guard means start registered the receiver.
        context.unregisterReceiver(headsetReceiver)
        audioManager.isSpeakerphoneOn = savedIsSpeakerPhoneOn
        audioManager.isMicrophoneMute = savedIsMicrophoneMute
        audioManager.mode = savedAudioMode
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(null)
        selectedAudioDevice = AudioDevice.NONE
        audioDevices = emptySet()
        events = null
        amState = AudioManagerState.UNINITIALIZED
    }

    private fun updateAudioDeviceState() {
        // Wired headsets and headphones both count as a wired headset.
        val hasWiredHeadset = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
        }
        val available = mutableSetOf(AudioDevice.SPEAKER_PHONE)
        if (hasWiredHeadset) available += AudioDevice.WIRED_HEADSET
        else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) available += AudioDevice.EARPIECE
        // The earpiece is never selected: with a headset plugged in, available is {SPEAKER_PHONE,
        // WIRED_HEADSET} and the headset is chosen; without one, the speaker phone is.
        val selected = if (hasWiredHeadset) AudioDevice.WIRED_HEADSET else AudioDevice.SPEAKER_PHONE
        // Set on every update, even when the choice is unchanged.
        audioManager.isSpeakerphoneOn = selected == AudioDevice.SPEAKER_PHONE
        // The listener is told only when the choice or the list of devices changes.
        if (selected != selectedAudioDevice || available != audioDevices) {
            selectedAudioDevice = selected
            audioDevices = available
            events?.onAudioDeviceChanged(selected, available)
        }
    }

    companion object {
        /**
         * Creates the manager on the main thread and hands it to [onCreated] there.
         */
        class Factory(private val context: Context) {
            fun create(onCreated: (AppRTCAudioManager) -> Unit) {
                runOnMain { onCreated(AppRTCAudioManager(context)) }
            }
        }
    }
}
