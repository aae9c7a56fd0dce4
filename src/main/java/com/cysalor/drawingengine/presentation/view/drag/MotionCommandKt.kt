/*
 * Maps raw down, move and up events to their MotionCommand; any other action code yields null.
 */
@file:JvmName("MotionCommandKt")

package com.cysalor.drawingengine.presentation.view.drag

import android.graphics.Rect
import android.view.MotionEvent

fun MotionEvent.toCommand(imageRect: Rect): MotionCommand? = when (action) {
    MotionEvent.ACTION_MOVE -> MotionCommand.Moving(this, imageRect)
    MotionEvent.ACTION_UP -> MotionCommand.LastTouch(this, imageRect)
    MotionEvent.ACTION_DOWN -> MotionCommand.FirstTouch(this, imageRect)
    else -> null
}
