/*
 * Holds one student action with optional student identity and an error flag; time defaults to
 * Long.MAX_VALUE when not given.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType

data class ActionEntity(
    val type: StudentActionType,
    val studentId: String? = null,
    val studentName: String? = null,
    val time: Long = Long.MAX_VALUE,
    val isError: Boolean = false
)
