/*
 * Lists a session's lifecycle states as a sealed set, so a when over them can be exhaustive.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

sealed class SessionStatus {
    object NotStarted : SessionStatus()
    object Starting : SessionStatus()
    object Started : SessionStatus()
    object TemporaryDisconnected : SessionStatus()
    object Ending : SessionStatus()
    /**
     * Only the ended state carries data, an Int message value; as a plain class, two instances are
     * equal only if they are the same object.
     */
    class Ended(val msg: Int) : SessionStatus()
}
