/*
 * Stroke action with a color, width and mutable point list, tagged PATH so isPath() is true.
 */
package com.cysalor.drawingengine.presentation.uimodel

import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.enums.EraserType

data class PathPlayAction(
    override val id: Int,
    val color: Int,
    val strokeWidth: Float,
    var points: MutableList<PointDraw> = ArrayList(),
    var eraserType: EraserType?
) : PlayAction() {
    override val type: String = PATH
    /**
     * The action counts as an eraser exactly when eraserType is non-null.
     */
    fun isEraser(): Boolean {
        return eraserType != null
    }
}
