package com.cysalor.connect.modules.sessions.presentation.viewmodel

/**
 * The screen state that the view model holds
 */
data class SessionsListUIState(
    val list: List<SessionUIState>,
    val dataReplaced: Boolean,
    val isRefreshing: Boolean,
    val initialized: Boolean,
    val error: Throwable? = null,
    val startingSessionID: String? = null,
    val sessionAction: SessionAction? = null,
    val logoutUser: Boolean = false
)
