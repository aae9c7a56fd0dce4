/*
 * Draw action for a shape drawn with a color, size and tool along a list of points, with
 * CREATE_SHAPE as the default type code.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

/**
 * st and et are var, so the start and end times can change after construction, and the point list
 * defaults to empty.
 */
data class CreateShapeModel(
    override val id: Int,
    override val a: Int = DrawActionType.CREATE_SHAPE.type,
    val c: String, // color
    val s: Int, // size
    val t: Int, // tool
    val p: List<PointModel> = ArrayList(), // points
    var st: Long, // starting time
    var et: Long // ending time
) : DrawModel()
