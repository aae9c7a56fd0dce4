/*
 * Identifies educator, session and student by Long ids; educatorId defaults to 0.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.params

data class SessionStudentLeaveParam(
    val educatorId: Long = 0L,
    val sessionId: Long,
    val studentId: Long
)
