/*
 * Holds an off-screen ARGB_8888 bitmap with a Canvas over it. Paths and images are drawn into that
 * bitmap, and drawMainBitmap copies it onto a view's canvas at the origin. Until
 * recreateMainBitmap has been called, every draw call does nothing.
 */
package com.cysalor.drawingengine.data.source

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

class MainBitmapToDrawDS {

    var mainBitmap: Bitmap? = null
        private set
    private val drawBitmapPaint = Paint(Paint.DITHER_FLAG)

    private var drawingBitmapCanvas: Canvas? = null

    /**
     * Replaces the bitmap with a blank one, so earlier strokes are lost and must be drawn again.
     */
    fun recreateMainBitmap(width: Int, height: Int) {
        mainBitmap = null
        drawingBitmapCanvas = null

        mainBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawingBitmapCanvas = Canvas(mainBitmap!!)
    }

    fun drawPath(path: Path, paint: Paint) {
        drawingBitmapCanvas?.drawPath(path, paint)
    }

    fun drawImage(bitmap: Bitmap, x: Float, y: Float) {
        drawingBitmapCanvas?.drawBitmap(bitmap, x, y, null)
    }

    fun drawMainBitmap(canvas: Canvas) {
        mainBitmap?.let { canvas.drawBitmap(it, 0f, 0f, drawBitmapPaint) }
    }

}
