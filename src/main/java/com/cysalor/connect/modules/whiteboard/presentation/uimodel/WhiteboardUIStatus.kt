/*
 * Immutable whiteboard session state: nullable session name, status and error, student-list and
 * mic flags, per-student statuses, and two error flags that default to false.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

data class WhiteboardUIStatus
constructor(
    val sessionName: String?,
    val sessionStatus: SessionStatus?,
    val sessionError: Throwable?,
    val studentsListEnabled: Boolean,
    val micMuted: Boolean,
    val studentsStatus: List<StudentUIStatus>,
    val milliCastConnectionError: Boolean = false,
    val actionError: Boolean = false
) {
    companion object {
        /**
         * Starting value with every nullable field null, both flags false, an empty student list
         * and the error flags left at their false defaults.
         */
        val INITIAL_STATE = WhiteboardUIStatus(null, null, null, false, false, emptyList())
    }
}
