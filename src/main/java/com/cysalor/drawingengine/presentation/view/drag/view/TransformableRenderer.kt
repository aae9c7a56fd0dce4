/*
 * Draws a bitmap resized to fit a given rectangle: redraw stores the rectangle, scales the source
 * to its size and requests a repaint, and onDraw paints that copy there.
 */
package com.cysalor.drawingengine.presentation.view.drag.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import timber.log.Timber

class TransformableRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private lateinit var renderedBitmap: Bitmap
    lateinit var currentRect: Rect
        private set

    fun redraw(originalBitmap: Bitmap, newRect: Rect) {
        // Assigned before scaling because scaleBitmap reads this rect's size; a zero or negative
        // width or height makes createScaledBitmap throw.
        currentRect = newRect
        renderedBitmap = scaleBitmap(originalBitmap)

        invalidate()
    }

    private fun scaleBitmap(original: Bitmap): Bitmap {
        // Ignores aspect ratio: a 100x50 source and a 200x200 rect give a 200x200 copy.
        return Bitmap.createScaledBitmap(original, currentRect.width(), currentRect.height(), true)
    }

    private fun getPoint(): Point = Point(currentRect.left, currentRect.top)


    override fun onDraw(canvas: Canvas) {
        // Nothing to draw until redraw() has supplied a bitmap and its target rect
        if (::renderedBitmap.isInitialized && ::currentRect.isInitialized) {

            Timber.d("onDraw: original ratio= ${renderedBitmap.width.toFloat() / renderedBitmap.height} new ration = ${currentRect.width().toFloat() / currentRect.height()}")
            canvas?.drawBitmap(renderedBitmap, null, currentRect, null)
        } else {
            super.onDraw(canvas)
        }
    }
}
