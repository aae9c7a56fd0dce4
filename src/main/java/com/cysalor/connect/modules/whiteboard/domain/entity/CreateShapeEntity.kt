/*
 * Draw command for a shape built from a list of points, with a color, a stroke width and an
 * optional eraser type.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType
import com.cysalor.drawingengine.data.model.enums.EraserType

/**
 * typeOfDrawing is nullable but has no default, so callers must pass it explicitly, even as null.
 */
data class CreateShapeEntity(
    override val actionType: DrawActionType = DrawActionType.CREATE_SHAPE,
    val color: Int,
    val point: List<PointEntity>,
    val strokeWidth: Int,
    val typeOfDrawing: EraserType?
) : DrawEntity()
