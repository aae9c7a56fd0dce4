/*
 * Describes one action on a session, with optional error and progress.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

data class SessionAction(
    val sessionID: String,
    val actionType: Int,
    val error: Throwable? = null,
    val progress: Int = 0
)
