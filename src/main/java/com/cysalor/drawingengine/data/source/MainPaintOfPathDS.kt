/*
 * Keeps one mutable stroke Paint, black with round joins and caps, that setColor, setStroke and
 * isEraser change in place. clone returns a copy, so each path keeps the settings it was drawn
 * with even after later changes.
 */
package com.cysalor.drawingengine.data.source

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

class MainPaintOfPathDS {
    lateinit var paintOfPath: Paint

    init {
        init()
    }

    fun setColor(color: Int, strokeWidth: Float) {
        paintOfPath.color = color
        // Setting a colour also turns eraser mode off by removing the CLEAR transfer mode.
        paintOfPath.xfermode = null
        paintOfPath.strokeWidth = strokeWidth
    }

    fun getColor() = paintOfPath.color

    fun setStroke(strokeWidth: Float) {
        paintOfPath.strokeWidth = strokeWidth
    }

    fun getStroke() = paintOfPath.strokeWidth

    /**
     * CLEAR mode wipes the pixels under the stroke instead of painting them. Turning eraser mode
     * off only removes the mode, so the colour stays white until setColor is called.
     */
    fun isEraser(eraser: Boolean, strokeWidth: Float) {
        if (eraser) {
            paintOfPath.color = Color.WHITE
            paintOfPath.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        } else
            paintOfPath.xfermode = null
        paintOfPath.strokeWidth = strokeWidth
    }

    fun clone() = Paint(paintOfPath)

    private fun init() {
        paintOfPath = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            isDither = true
        }
    }
}
