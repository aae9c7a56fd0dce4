package com.cysalor.drawingengine.listener

import com.cysalor.drawingengine.data.model.DrawAction
import com.cysalor.drawingengine.data.model.ViewSize
import com.cysalor.drawingengine.data.model.enums.EraserType

/**
 * Only the three touch callbacks must be implemented; removal, clear and view-size callbacks
 * default to doing nothing.
 */
interface DrawEngineListener {
    /**
     * trigger when you call onStartDrawPath from outside access ("user start draw")
     */
    fun onTouchDown(eraserType: EraserType?, id: Int, x: Float, y: Float, color: Int, strokeWidth: Float)

    /**
     * trigger when you call onEndPath from outside access ("user end draw")
     */
    fun onTouchUp(isCancel: Boolean, x: Float, y: Float)

    /**
     * trigger when you call onMovePath from outside access ("user move finger")
     */
    fun onTouchMove(x: Float, y: Float)

    /**
     * trigger when the last action is removed
     */
    fun onRemoveLastAction(drawAction: DrawAction) = Unit

    /**
     * trigger when you call onRemoveLastActions ("last actions removed")
     */
    fun onRemoveLastActions(drawActions: List<DrawAction>) = Unit

    /**
     * trigger when you call onClear ("onClear notification")
     */
    fun onClear() = Unit

    /**
     * trigger when view is drawn
     */
    fun newViewSize(viewSize: ViewSize) = Unit


}
