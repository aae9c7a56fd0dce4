/*
 * Holds a session name plus a flag for starting the session.
 */
package com.cysalor.connect.modules.sessions.presentation.uimodel

data class StartWhiteboardParams(val sessionName: String, val isStartSession: Boolean)
