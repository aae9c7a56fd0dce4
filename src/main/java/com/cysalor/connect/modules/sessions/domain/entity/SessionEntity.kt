/*
 * Immutable session record. Its copy method lets GetSessions change sessionType without mutating
 * shared instances.
 */
package com.cysalor.connect.modules.sessions.domain.entity

import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionType

/**
 * startingDate is compared with System.currentTimeMillis in GetSessions, so it must be epoch
 * milliseconds.
 */
data class SessionEntity(
    val id: String,
    val title: String,
    val subject: String,
    val startingDate: Long,
    val duration: Int,
    val durationUnit: String,
    val studentsNumber: Int,
    val studentsUnit: String,
    val sessionType: SessionType,
    val fileID: Long,
    val statusNameLocalized: String
)
