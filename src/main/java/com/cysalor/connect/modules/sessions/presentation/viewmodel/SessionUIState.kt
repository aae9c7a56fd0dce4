/*
 * Session data before toUIModel formats it. startingDate is in epoch milliseconds, and each count
 * is paired with its unit string.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

data class SessionUIState(
    val id: String,
    val title: String,
    val subject: String,
    val startingDate: Long,
    val duration: Int,
    val studentsNumber: Int,
    val sessionType: SessionType,
    val durationUnit: String,
    val studentsUnit: String,
    val statusNameLocalized: String
)
