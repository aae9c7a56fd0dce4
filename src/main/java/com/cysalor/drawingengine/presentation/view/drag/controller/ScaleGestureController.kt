/*
 * Scales the image with a two-finger pinch, keeping the bitmap's aspect ratio. It tracks the
 * distance between the two pointer positions from point() and point1(). A currentDistance of 0
 * means no gesture is active, and it also serves as the lock. Each Moving command turns the change
 * in that distance into a width change through enlargeWidthWithRatio. The rect is passed through
 * translateInside and then to the same Scalable interface that ScaleController uses, checked
 * against that controller's MIN_SCALING_RATIO relative to the initialRect supplied here.
 */
package com.cysalor.drawingengine.presentation.view.drag.controller

import android.graphics.Bitmap
import android.graphics.Rect

import com.cysalor.drawingengine.presentation.view.drag.MotionCommand
import com.cysalor.drawingengine.presentation.view.drag.MotionExecutor
import com.cysalor.drawingengine.presentation.view.drag.utils.distanceFrom
import com.cysalor.drawingengine.presentation.view.drag.utils.enlargeWidthWithRatio
import com.cysalor.drawingengine.presentation.view.drag.utils.isMultiTouch
import com.cysalor.drawingengine.presentation.view.drag.utils.point
import com.cysalor.drawingengine.presentation.view.drag.utils.point1
import com.cysalor.drawingengine.presentation.view.drag.utils.ratio
import com.cysalor.drawingengine.presentation.view.drag.utils.translateInside

import kotlin.math.abs

class ScaleGestureController(
    private val scalable: ScaleController.Scalable,
    private val parentRect: Rect,
    private val initialRect: Rect,
    originalBitmap: Bitmap
) : MotionExecutor {

    private var currentDistance = 0f

    private val originalRatio = originalBitmap.ratio()

    /**
     * Every multi-touch command inside the image returns true, even types that are ignored.
     */
    override fun execute(command: MotionCommand): Boolean {
        return when {
            canHandle(command) -> {
                when (command) {
                    is MotionCommand.Moving -> onGestureScale(command)
                    is MotionCommand.FirstTouch -> onFirstTouch(command)
                    else -> {
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onReleaseLock() {
        currentDistance = 0f
    }

    override fun isLockAcquired(): Boolean {
        return currentDistance != 0f
    }

    private fun canHandle(command: MotionCommand): Boolean {
        return command.event.isMultiTouch() && command.insideImage()
    }

    private fun onFirstTouch(command: MotionCommand) {
        currentDistance =
            command.event.point1().distanceFrom(command.event.point()).toFloat()
    }

    private fun onGestureScale(command: MotionCommand) {
        val distance = command.event.point1().distanceFrom(command.event.point()).toFloat()

        // If no distance was recorded, for example because FirstTouch was skipped, the first
        // Moving command only stores the distance and changes nothing.
        if (!hasDistance()) {
            currentDistance = distance
            return
        }

        // Keeps its sign: fingers going from 200 to 212 apart give +12, and going from 200 to 190
        // give -10.
        val enlargeBy = (distance - currentDistance)

        val rect =
            command.imageRect.enlargeWidthWithRatio(
                enlargeBy,
                originalRatio
            )

        // A step must exceed MIN_ENLARGE pixels. Because currentDistance is updated below only
        // when the step is large enough, small steps add up until they pass the threshold.
        if (isWithinRange(enlargeBy) &&
            isValidScaledRect(rect)
        ) {
            scalable.onScale(rect.translateInside(parentRect))
        }

        // A step that passes the threshold but fails the size check still resets the baseline, so
        // the rejected change is not kept.
        if (isWithinRange(enlargeBy)) {
            currentDistance = distance
        }
    }

    private fun isWithinRange(enlargeBy: Float): Boolean {
        // The comparison is strict, so a change of exactly 5.0 is ignored.
        return abs(enlargeBy) > MIN_ENLARGE
    }

    private fun isValidScaledRect(newRect: Rect): Boolean {
        // Only sizes are compared with the parent; position is left to the translateInside call
        // before onScale.
        return parentRect.width() >= newRect.width() &&
                parentRect.height() >= newRect.height() &&
                newRect.width() / initialRect.width()
            .toFloat() > ScaleController.MIN_SCALING_RATIO &&
                newRect.height() / initialRect.height().toFloat() > ScaleController.MIN_SCALING_RATIO
    }

    private fun hasDistance(): Boolean {
        return currentDistance != 0f
    }

    companion object {
        const val MIN_ENLARGE = 5
    }
}
