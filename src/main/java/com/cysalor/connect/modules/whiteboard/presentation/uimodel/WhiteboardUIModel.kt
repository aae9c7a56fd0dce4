/*
 * Immutable whiteboard screen state: visibility flags for loading, the student list, chat and the
 * muted mic, plus per-student statuses and error messages that default to null when there is none.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class WhiteboardUIModel(
    val showLoading: Boolean,
    val showStudentsList: Boolean,
    val showChat: Boolean,
    val showMicMuted: Boolean,
    val updateStudentsStatus: Boolean,
    val studentsStatus: List<StudentOnlineStatusUIModel>,
    val milliCastConnectionError: String? = null,
    val actionError: String? = null,
    val toggleConnectionInterruptedError: Boolean,
)
