/*
 * Holds an immutable view of a student's name, id and online flag, with no action and a muted mic
 * unless these are passed.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import com.cysalor.connect.modules.whiteboard.domain.entity.TimedActionEntity

data class StudentUIStatus(
    val name: String,
    val id: String,
    val isOnline: Boolean,
    val action: TimedActionEntity? = null,
    val micStatus: MicStatus = MicStatus.Muted,
)
