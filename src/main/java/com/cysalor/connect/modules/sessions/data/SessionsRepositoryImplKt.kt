/*
 * Maps a server SessionResponse to a domain SessionEntity, turning the ID into a string and the
 * start date into epoch milliseconds. The !! throws if convertToDate returns null.
 */
package com.cysalor.connect.modules.sessions.data

import com.cysalor.connect.core.extension.convertToDate
import com.cysalor.connect.modules.sessions.data.model.SessionResponse
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionType

fun SessionResponse.toEntity(): SessionEntity = SessionEntity(
    sessionId.toString(),
    title,
    subjectName,
    startDate.convertToDate()!!.time,
    durationInMinutes,
    durationInMinutesUnit,
    studentsCount,
    studentsCountUnit,
    if (statusId == 1) {
        // Status 1 becomes NextToStart, and every other status ID is treated as Going.
        SessionType.NextToStart
    } else {
        SessionType.Going
    },
    fileID,
    statusNameLocalized,
)
