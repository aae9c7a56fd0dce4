package com.cysalor.connect.modules.sessions.domain.interactor

/**
 * Param used for [StartSession] interactor
 *
 */
data class StartSessionParam(
    val sessionID: String,
    val isNewSession: Boolean
)
