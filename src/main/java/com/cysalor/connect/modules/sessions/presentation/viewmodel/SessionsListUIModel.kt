package com.cysalor.connect.modules.sessions.presentation.viewmodel

/**
 * The UI model that the screen needs to display
 */
data class SessionsListUIModel(
    val list: List<SessionUIModel>,
    val resetData: Boolean,
    val showRefreshing: Boolean,
    val showData: Boolean,
    val showLoading: Boolean,
    val showEmptyView: Boolean,
    val showCancelLoading: Boolean = false,
    val hideCancelLoading: Boolean = false,
    val showSessionPreparationLoading: Boolean = false,
    val hideSessionPreparationLoading: Boolean = false,
    val preparationPercentage: Int = 0,
    val nonInterruptedErrorMessage: Int? = null,
    val screenErrorMessage: Int? = null,
    val logoutUser: Boolean = false
)
