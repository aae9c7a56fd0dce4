/*
 * Receives audio device change callbacks from AppRTCAudioManager and only logs the selected and
 * available devices at debug level, changing no state.
 */
package com.cysalor.sessionlibrary.session.millicast.audioutils

import timber.log.Timber

class AudioManagerEventsImpl : AppRTCAudioManager.AudioManagerEvents {
    override fun onAudioDeviceChanged(
        selectedAudioDevice: AppRTCAudioManager.AudioDevice?,
        availableAudioDevices: Set<AppRTCAudioManager.AudioDevice>?
    ) {
        Timber.d(
            "%s1 ,  %s2  ",
            "onAudioManagerDevicesChanged: " + availableAudioDevices,
            "selected: " + selectedAudioDevice
        )
    }
}
