/*
 * Contract for drawing state: a list of draw actions, both paths and images, that can be added,
 * undone by count or id, and cleared, plus the path being drawn and its color and stroke. A stroke
 * runs onStartPath, then onDrawPath for each move, then onEndPath. Clearing, removal and
 * setNewViewSize all take the current ViewSize.
 */
package com.cysalor.drawingengine.presentation.repository

import android.graphics.Bitmap
import android.graphics.Canvas

import com.cysalor.drawingengine.data.model.DrawAction
import com.cysalor.drawingengine.data.model.ImageAction
import com.cysalor.drawingengine.data.model.PathAction
import com.cysalor.drawingengine.data.model.ViewSize
import com.cysalor.drawingengine.data.model.enums.EraserType

interface DrawingRepository {

    fun getMainBitmap(): Bitmap?

    /**
     * add Image to "list of Draw Actions" to make it Undo, Redo (later need to add it to draw canvas access ("onDraw" method)
     */
    fun addImageAction(bitmap: Bitmap, posX: Float, posY: Float, id: Int? = null): ImageAction

    fun isStartPath(): Boolean

    fun isMove(): Boolean

    /**
     * The result is nullable, so callers must handle a start that yields no PathAction.
     */
    fun onStartPath(x: Float, y: Float, id: Int? = null, eraserType: EraserType?): PathAction?

    fun onDrawPath(x: Float, y: Float)

    /**
     * Both coordinates are nullable, so a path can be ended without a final point.
     */
    fun onEndPath(x: Float?, y: Float?)

    fun setColor(color: Int, strokeWidth: Float)

    fun setEraser(type: EraserType?, strokeWidth: Float)

    fun setStroke(width: Float)

    fun getColor(): Int

    fun getStroke(): Float

    fun onClear(viewSize: ViewSize)

    fun removeActionAccordingToId(id: Int, viewSize: ViewSize): DrawAction?

    fun onDraw(canvas: Canvas, eraserType: EraserType?)

    fun removeLastAction(viewSize: ViewSize): DrawAction?

    fun removeLastActions(count: Int, viewSize: ViewSize): List<DrawAction>

    fun setNewViewSize(viewSize: ViewSize)
}
