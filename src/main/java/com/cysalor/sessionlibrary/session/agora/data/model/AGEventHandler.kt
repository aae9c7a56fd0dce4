package com.cysalor.sessionlibrary.session.agora.data.model

/**
 * The engine events a call provider listens to, handed on by MyEngineEventHandler.
 */
interface AGEventHandler {
    fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int)
    fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int)
    fun onUserOffline(uid: Int, reason: Int)
    fun onConnectionInterrupted()
    fun onConnectionLost()

    /**
     * Events without a method of their own, by type: 8 carries the speakers' AudioVolumeInfo array.
     */
    fun onExtraCallback(type: Int, vararg data: Any)
}
