/*
 * Passes the call engine's events on to a listener. mRtcEventHandler is the handler given to the
 * engine; each of its callbacks forwards to the one AGEventHandler currently set, and drops the
 * event when none is. A join also stores the local uid in the engine config.
 */
package com.cysalor.sessionlibrary.session.agora.data.source

import com.cysalor.sessionlibrary.session.agora.data.model.AGEventHandler
import com.cysalor.sessionlibrary.session.agora.data.model.EngineConfig
import io.agora.rtc.IRtcEngineEventHandler
import timber.log.Timber

/**
 * Holds the engine's event handler and passes its events to the one AGEventHandler added, if any.
 */
class MyEngineEventHandler(private val config: EngineConfig) {

    @Volatile
    private var eventHandler: AGEventHandler? = null

    /**
     * Replaces any earlier handler, since only one is kept.
     */
    fun addEventHandler(handler: AGEventHandler) {
        eventHandler = handler
    }

    fun removeEventHandler() {
        eventHandler = null
    }

    val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            Timber.d("CysalorSession onJoinChannelSuccess $channel $uid")
            // Stored before forwarding, so the handler already sees the uid in the config.
            config.mUid = uid
            eventHandler?.onJoinChannelSuccess(channel, uid, elapsed)
        }

        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            eventHandler?.onRejoinChannelSuccess(channel, uid, elapsed)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            eventHandler?.onUserOffline(uid, reason)
        }

        override fun onConnectionInterrupted() {
            eventHandler?.onConnectionInterrupted()
        }

        override fun onConnectionLost() {
            eventHandler?.onConnectionLost()
        }

        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>, totalVolume: Int) {
            // Arrives as onExtraCallback type 8, with the speakers array as data[0] and the total
            // volume as data[1].
            eventHandler?.onExtraCallback(EVENT_TYPE_ON_SPEAKER_STATS, speakers, totalVolume)
        }
    }

    companion object {
        const val EVENT_TYPE_ON_SPEAKER_STATS = 8
    }
}
