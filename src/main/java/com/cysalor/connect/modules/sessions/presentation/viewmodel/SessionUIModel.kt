/*
 * Display-ready session built by toUIModel: formatted strings plus resource IDs for the status
 * color, background and optional action label.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SessionUIModel(
    val id: String,
    val title: String,
    val sessionType: SessionType,
    val statusText: String,
    @ColorRes val statusColor: Int,
    @DrawableRes val statusBg: Int,
    @StringRes val positiveActionText: Int? = null,
    val description: String,
    val startingDate: String
)
