/*
 * A shape-creation draw action that sends one point with its color, stroke width and optional
 * eraser type.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType
import com.cysalor.drawingengine.data.model.enums.EraserType

data class SendShapeEntity(
    override val actionType: DrawActionType = DrawActionType.CREATE_SHAPE,
    val color: Int,
    val point: PointEntity,
    val strokeWidth: Int,
    val typeOfDrawing: EraserType?,
    var startTime: Long = 0,
    var endTime: Long = 0
) : DrawEntity()
