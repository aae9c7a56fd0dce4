package com.cysalor.drawingengine.presentation.view.drag

import android.graphics.Rect
import android.view.MotionEvent

import com.cysalor.drawingengine.presentation.view.drag.utils.contains
import com.cysalor.drawingengine.presentation.view.drag.utils.isMultiTouch
import com.cysalor.drawingengine.presentation.view.drag.utils.point
import com.cysalor.drawingengine.presentation.view.drag.utils.point1

/**
 * Categorizes a [MotionEvent] of a dragging sequence as its first touch, a move or its last touch,
 * bound to the rect of the image it targets.
 * */
sealed class MotionCommand(val event: MotionEvent, val imageRect: Rect) {

    /**
     * [sequenceID] is the down time of the event, shared by all commands of the same sequence.
     */
    val sequenceID = event.downTime
    /**
     * downTime is the same for every event of one gesture, so equal ids mean the same sequence.
     */
    infix fun onSequence(sequenceID: Long): Boolean = this.sequenceID == sequenceID

    fun insideImage(): Boolean = with(event) {
        with(imageRect) {
            // With more than one pointer, both point() and point1() must fall inside imageRect.
            // With one pointer, only point() is checked.
            if (isMultiTouch()) {
                return contains(point(), point1())
            }
            return contains(point())
        }
    }

    /**
     * The subclasses add no state. Only their type tells the phase of the gesture.
     */
    class FirstTouch(event: MotionEvent, imageRect: Rect) : MotionCommand(event, imageRect)
    class Moving(event: MotionEvent, imageRect: Rect) : MotionCommand(event, imageRect)
    class LastTouch(event: MotionEvent, imageRect: Rect) : MotionCommand(event, imageRect)
}
