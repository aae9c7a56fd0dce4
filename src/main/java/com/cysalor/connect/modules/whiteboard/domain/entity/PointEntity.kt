/*
 * One touch sample with its touch type, x and y position, and a settable time that starts at zero.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.TouchType

data class PointEntity(
    val touchType: TouchType,
    val xPosition: Float,
    val yPosition: Float,
    var time: Long = 0
)
