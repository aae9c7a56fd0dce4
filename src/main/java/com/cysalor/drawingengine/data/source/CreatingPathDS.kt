package com.cysalor.drawingengine.data.source

import android.graphics.Path

class CreatingPathDS {
    /** to know if path count more than pointMax*/
    private val pointMax = 1000
    private var pointCount = 0

    private var mX: Float = 0f
    private var mY: Float = 0f
    private var isMove = false
    private var isStart = false

    private var currentPath = Path()

    fun getCurrentPath() = currentPath

    fun isMove() = isMove

    fun isStart() = isStart

    /** to reset all path attrs to false, zero or a new path*/
    fun clear() {
        isMove = false
        isStart = false
        currentPath = Path()
        mX = 0f
        mY = 0f
        pointCount = 0
    }

    /** to start the drawing new path*/
    fun startPath(x: Float, y: Float) {
        isStart = true
        currentPath.moveTo(x, y)
        mX = x
        mY = y
    }

    /** to complete drawing new path*/
    fun drawPath(x: Float, y: Float) {
        isMove = true
        // The previous point is the control point and the midpoint to the new point is the end,
        // which smooths the stroke. From (0,0) to (10,4), the segment ends at (5,2).
        currentPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
        mX = x
        mY = y
        pointCount++
    }


    fun endPath(x: Float?, y: Float?) {
        if (!isMove)
            // With no moves, this is a tap. The post-increment sets the last point at the old x,
            // then the line below goes to x+1, so a dot still shows.
            currentPath.setLastPoint(mX++, mY)

        currentPath.lineTo(mX, mY)
        mX = x ?: mX
        mY = y ?: mY
    }

    /**
     * Only drawPath calls are counted; startPath and endPath add nothing.
     */
    fun isMax() = pointCount >= pointMax
}
