/*
 * Recorded stroke holding a paint and the paths drawn with it; a non-null eraserType marks it as
 * an eraser stroke.
 */
package com.cysalor.drawingengine.data.model

import android.graphics.Paint
import android.graphics.Path
import com.cysalor.drawingengine.data.model.enums.EraserType

data class PathAction(
    override val id: Int,
    val paint: Paint,
    val paths: MutableList<Path> = ArrayList(),
    var eraserType: EraserType?
) : DrawAction() {

    override val type = PATH

    fun isEraser(): Boolean {
        return eraserType != null
    }
}
