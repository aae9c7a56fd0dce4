/*
 * Describes one student's online status and current action for display, with drawables for both
 * and flags for an error view and for hiding the mic.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType

data class StudentOnlineStatusUIModel(
    val studentName: String,
    val studentId: String,
    var action: StudentActionType,
    val statusDrawable: Int,
    var studentActionDrawable: Int?,
    val showActionErrorView: Boolean,
    val hideMicFromOfflineStudent: Boolean
) {
    /**
     * Equality checks studentName alone, so two models with the same name but different ids,
     * actions or drawables count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is StudentOnlineStatusUIModel && this.studentName == other.studentName
    }

    /**
     * Hashes the same single field that equals compares, so equal models always share a hash code.
     */
    override fun hashCode(): Int {
        return studentName.hashCode()
    }
}
