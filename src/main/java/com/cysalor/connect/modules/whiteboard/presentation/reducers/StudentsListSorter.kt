/*
 * Orders students for display through chained stable sorts, so each later pass only reorders where
 * earlier keys differ: name, then online state, then action time, then action type as the top key.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentUIStatus
import java.text.Collator
import java.util.Locale

// Stable sorts applied in sequence: the last sort has the highest priority, earlier ones break ties.
fun List<StudentUIStatus>.sortOnScreen(): List<StudentUIStatus>{
    // Online students lead, and newer action times come before older ones; a missing action counts
    // as the newest time.
    return this.sortedWith(namesComparator())
        .sortedWith { student1, student2 ->
            compareValues(student2.isOnline,student1.isOnline)
        }.sortedWith { student1, student2 ->
            compareValues(student2.action?.time ?: Long.MAX_VALUE,(student1.action?.time
                ?: Long.MAX_VALUE))
        }
        .sortedWith(actionComparator())
}

private fun namesComparator(): Comparator<StudentUIStatus> {
    // PRIMARY strength ignores case and accents, so "ana" and "Ána" tie and keep their earlier
    // order.
    return Comparator { status1: StudentUIStatus, status2: StudentUIStatus ->
        val collator: Collator = Collator.getInstance(Locale.US)
        collator.strength = Collator.PRIMARY
        collator.compare(status1.name, status2.name)
    }
}

private fun actionComparator(): Comparator<StudentUIStatus> {
    // Booleans sort false first, so each listed type goes behind all types after it: students with
    // actions lead, running from STUDENT_UN_MUTE_HIMSELF back to MUTE, and students without an
    // action come last.
    return compareBy<StudentUIStatus>(
        {it.action == null},
        {it.action?.actionEntity?.type == StudentActionType.MUTE},
        {it.action?.actionEntity?.type == StudentActionType.MUTE_ON_ERROR},
        {it.action?.actionEntity?.type == StudentActionType.RAISE_HAND},
        {it.action?.actionEntity?.type == StudentActionType.UN_MUTE},
        {it.action?.actionEntity?.type == StudentActionType.ACTIVE_STUDENT},
        {it.action?.actionEntity?.type == StudentActionType.STUDENT_MUTE_HIMSELF},
        {it.action?.actionEntity?.type == StudentActionType.STUDENT_UN_MUTE_HIMSELF},
    )
}
