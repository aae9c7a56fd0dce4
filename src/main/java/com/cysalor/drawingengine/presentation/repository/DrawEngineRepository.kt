package com.cysalor.drawingengine.presentation.repository

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.listener.DrawEngineListener
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction
import com.cysalor.drawingengine.presentation.uimodel.PlayAction

/**
 * Drawing-side contract; undo and clear report nothing back, unlike PlayEngineRepository.
 */
interface DrawEngineRepository {
    /**
     * Return screenshot Bitmap
     */
    fun getScreenShot(): Bitmap

    /**
     * return the Center position of image to set on screen
     */
    fun getCenterPositionToImageOnScreen(bitmap: Bitmap): PointDraw

    /**
     * This method call when [DrawEngine] is ready when you must do something access View (Like: set Scale)
     */
    fun initDrawEngine(drawListener: DrawEngineListener?, newSizeFactor: Boolean = false)

    /**
     * Block drawing, or return if drawing is blocked ("userBlockDrawing")
     */
    fun isBlockDrawing(): Boolean
    fun setBlockDrawing(isBlocked: Boolean)

    /**
     * Block using hand on screen when drawing, or return if it is blocked ("userBlockUsingHand")
     * USING HAND (IN ITS ACTIONS) ACCESS DRAWING
     */
    fun isBlockUsingHandInDrawing(): Boolean
    fun setBlockUsingHandInDrawing(isBlockedUsingHand: Boolean)

    /**
     * Start path with given eraser type, id, position, color and stroke
     */
    fun onStartDrawPath(eraserType: EraserType?, id: Int, xPos: Float, yPos: Float, color: Int, stroke: Float)

    /**
     * move to path with
     */
    fun onMovePath(xPos: Float, yPos: Float)

    /**
     * End path
     */
    fun onEndPath(xPos: Float, yPos: Float)

    /**
     * Use it when you want to draw image on screen
     */
    fun onDrawImage(bitmap: Bitmap, posX: Float, posY: Float): Int

    /**
     * Add [PathPlayAction] to screen
     */
    fun onDrawAction(path: PathPlayAction): Int

    /**
     * Batch form of onDrawAction; gives back no ids.
     */
    fun onDrawActions(actions: List<PlayAction>)

    fun onClear()

    /**
     * Returns nothing; the removed action is not exposed here.
     */
    fun undoLastAction()

    /**
     * Returns nothing, unlike PlayEngineRepository.undoLastActions.
     */
    fun undoLastActions(count: Int)

    fun setDrawBackground(drawable: Drawable?)

    /**
     * Colour is an ARGB Int, e.g. from String.parseColor.
     */
    fun setPenColor(color: Int)

    fun getPenColor(): Int

    /**
     * Pen and eraser widths are stored separately and read back through getPenStroke and
     * getEraserStroke.
     */
    fun setStroke(drawWidth: Float, eraserWidth: Float)

    fun getStroke(): Float

    fun getPenStroke(): Float

    fun getEraserStroke(): Float

    fun setEraser(type: EraserType?)

    fun getEraserType(): EraserType?
}
