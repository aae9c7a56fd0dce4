/*
 * Pairs the action to send with the students' current timed actions, which are scanned for someone
 * already speaking before an unmute is sent.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.TimedActionEntity

data class SendActionParams(
    val students: List<TimedActionEntity>,
    val actionEntity: ActionEntity
)
