// Stands in for Agora's RTC engine (io.agora.rtc), a native audio engine for devices that can't run
// here. Plain: one engine at a time; joining a channel succeeds and calls the handler back on the
// engine's own thread; role, speakerphone and the local mute are recorded. Only the members the
// session library calls, plus interruptConnection() and restoreConnection() for a dropped
// network and its return.
package io.agora.rtc

import android.content.Context
import java.util.concurrent.Executors

object Constants {
    const val CHANNEL_PROFILE_LIVE_BROADCASTING = 1
    const val CLIENT_ROLE_BROADCASTER = 1
    const val CLIENT_ROLE_AUDIENCE = 2
    const val AUDIO_ROUTE_SPEAKERPHONE = 3
}

abstract class IRtcEngineEventHandler {
    class AudioVolumeInfo(val uid: Int, val volume: Int)

    open fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {}
    open fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {}
    open fun onUserOffline(uid: Int, reason: Int) {}
    open fun onConnectionInterrupted() {}
    open fun onConnectionLost() {}
    open fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>, totalVolume: Int) {}
}

class RtcEngine private constructor(@Volatile private var handler: IRtcEngineEventHandler?) {
    private val callbacks = Executors.newSingleThreadExecutor { Thread(it, "rtc-engine").apply { isDaemon = true } }

    var channelProfile = 0; private set
    var clientRole = Constants.CLIENT_ROLE_AUDIENCE; private set
    var channel: String? = null; private set
    var isLocalAudioMuted = false; private set
    var isSpeakerphoneEnabled = false; private set

    fun setChannelProfile(profile: Int): Int = 0.also { channelProfile = profile }

    fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean): Int = 0

    fun setClientRole(role: Int): Int = 0.also { clientRole = role }

    fun joinChannelWithUserAccount(token: String?, channelName: String, userAccount: String): Int {
        if (channelName.isEmpty() || userAccount.isEmpty()) return -2 // ERR_INVALID_ARGUMENT
        val joinedAt = System.currentTimeMillis()
        channel = channelName
        val uid = userAccount.toIntOrNull() ?: (userAccount.hashCode() and Int.MAX_VALUE)
        callbacks.execute {
            handler?.onJoinChannelSuccess(channelName, uid, (System.currentTimeMillis() - joinedAt).toInt())
        }
        return 0
    }

    fun leaveChannel(): Int = 0.also { channel = null }

    fun removeHandler(toRemove: IRtcEngineEventHandler?) {
        if (handler === toRemove) handler = null
    }

    fun muteLocalAudioStream(muted: Boolean): Int = 0.also { isLocalAudioMuted = muted }

    fun setEnableSpeakerphone(enabled: Boolean): Int = 0.also { isSpeakerphoneEnabled = enabled }

    /** The network under a joined channel drops: the handler hears onConnectionInterrupted. */
    fun interruptConnection() {
        callbacks.execute { if (channel != null) handler?.onConnectionInterrupted() }
    }

    /** The network comes back under an interrupted channel: the handler hears onRejoinChannelSuccess. */
    fun restoreConnection() {
        callbacks.execute { channel?.let { handler?.onRejoinChannelSuccess(it, 0, 0) } }
    }

    companion object {
        @Volatile
        var current: RtcEngine? = null
            private set

        @JvmStatic
        fun create(context: Context, appId: String, handler: IRtcEngineEventHandler): RtcEngine {
            require(appId.isNotEmpty()) { "an app id is needed" }
            current?.let { it.handler = handler; return it } // one engine at a time
            return RtcEngine(handler).also { current = it }
        }

        @JvmStatic
        fun destroy() {
            current?.callbacks?.shutdown()
            current = null
        }
    }
}
