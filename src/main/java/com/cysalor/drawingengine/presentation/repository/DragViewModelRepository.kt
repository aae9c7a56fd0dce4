/*
 * Declares a contract that holds a main bitmap and a coordinate bitmap inside a parent of given
 * size, takes MotionEvents through onTouch, and renders through draw.
 */
package com.cysalor.drawingengine.presentation.repository

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent

interface DragViewModelRepository {
    var minScale: Float
    val newXPos: Float
    val newYPos: Float
    val newWidth: Int
    val newHeight: Int

    var mainBitmap: Bitmap
    var coordinateBitmap: Bitmap

    fun setParentSize(width: Int, height: Int)
    fun setCoordinateDrawable(drawableRes: Int)
    fun setMainBitmap(mainBitmap: Bitmap, posX: Float, posY: Float)
    fun onTouch(event: MotionEvent): Boolean
    fun draw(canvas: Canvas)
    fun clear()
}
