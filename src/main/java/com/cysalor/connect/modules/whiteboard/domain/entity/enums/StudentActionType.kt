/*
 * Assigns each student or session action a fixed integer code that is read through type rather
 * than ordinal.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.enums

enum class StudentActionType(val type: Int) {
    RAISE_HAND(1),
    UN_MUTE(2),
    MUTE(3),
    END_SESSION(4),
    TERMINATED(7),
    RESET(8),
    FAILURE(9),
    ACTIVE_STUDENT(10),
    INACTIVE_STUDENT(11),
    /**
     * Codes skip values, and this 50 sits before 12 and 13, so ordinal and code differ.
     */
    MUTE_ON_ERROR(50),
    STUDENT_MUTE_HIMSELF(12),
    STUDENT_UN_MUTE_HIMSELF(13),
}
