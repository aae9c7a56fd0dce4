/*
 * A student's name, id and online flag.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

data class StudentOnlineStatusEntity(
    val studentName: String,
    val studentId: String,
    val isStudentOnline: Boolean
) {
    /**
     * Only the id counts, so entries for one student with different flags compare equal and share
     * a hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is StudentOnlineStatusEntity && other.studentId == this.studentId
    }

    override fun hashCode(): Int {
        return studentId.hashCode()
    }
}
