/*
 * Moves the image with one finger while keeping it wholly inside the parent rect. A FirstTouch
 * inside the image records the touch point. Each later Moving command passes the difference
 * between the previous and current point to translateBy, together with the image and parent rects.
 * The result goes to Movable only if the parent contains it. lastTouch also serves as the lock: it
 * stays non-null from first touch until onReleaseLock clears it.
 */
package com.cysalor.drawingengine.presentation.view.drag.controller

import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent

import com.cysalor.drawingengine.presentation.view.drag.MotionCommand
import com.cysalor.drawingengine.presentation.view.drag.MotionExecutor
import com.cysalor.drawingengine.presentation.view.drag.utils.isSingleTouch
import com.cysalor.drawingengine.presentation.view.drag.utils.point
import com.cysalor.drawingengine.presentation.view.drag.utils.translateBy

import timber.log.Timber

class MoveController(
    private val parentRect: Rect,
    private val movable: Movable
) : MotionExecutor {

    interface Movable {
        fun onMove(newRect: Rect)
    }

    private var lastTouch: Point? = null

    /**
     * Returns true for every single-touch command inside the image, so other command types are
     * consumed with no effect; otherwise it returns false.
     */
    override fun execute(command: MotionCommand): Boolean {
        if (canHandle(command)) {
            when (command) {
                is MotionCommand.FirstTouch -> onFirstTouch(command.event)
                is MotionCommand.Moving -> onMoveAction(
                    command.event,
                    command.imageRect,
                    parentRect
                )
                else -> {
                }
            }
            return true
        }
        return false
    }

    private fun canHandle(command: MotionCommand): Boolean {
        return command.insideImage() && command.event.isSingleTouch()
    }

    override fun isLockAcquired(): Boolean {
        return lastTouch != null
    }

    override fun onReleaseLock() {
        lastTouch = null
    }

    private fun onFirstTouch(event: MotionEvent) {
        lastTouch = event.point()
    }

    private fun onMoveAction(event: MotionEvent, imgRect: Rect, parentRect: Rect) {
        Timber.d(
            "onMoveAction() called with: event = [$event], imgRect = [$imgRect], parentRect = [$parentRect]"
        )
        // A Moving command with no earlier FirstTouch does nothing, because lastTouch is still
        // null.
        lastTouch?.let {
            // The delta is previous minus current: for a last point of (100,50) and a current
            // point of (110,45), translateBy receives (-10, 5).
            val rect =
                imgRect.translateBy(it.x - event.point().x, it.y - event.point().y, parentRect)
            if (parentRect.contains(rect)) {
                movable.onMove(rect)
            }
            // Updated even when the move was rejected, so the skipped distance is never applied
            // later.
            lastTouch = event.point()
        }
    }
}
