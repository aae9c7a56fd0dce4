/*
 * Holds the client role, current channel and uid of the session; reset clears only the channel.
 */
package com.cysalor.sessionlibrary.session.agora.data.model

class EngineConfig {
    var mClientRole = 0
    var mChannel: String? = null

    var mUid: Int = 0

    fun reset() {
        mChannel = null
    }
}
