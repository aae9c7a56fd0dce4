/*
 * Contract for handlers that accept motion commands and may hold a sequence lock.
 */
package com.cysalor.drawingengine.presentation.view.drag

interface MotionExecutor {

    fun isLockAcquired(): Boolean = false
    fun execute(motionEvent: MotionCommand): Boolean
    fun onReleaseLock()
}
