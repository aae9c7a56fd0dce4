package com.cysalor.drawingengine.presentation.repository

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.cysalor.drawingengine.data.model.DrawAction
import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.listener.PlayEngineListener
import com.cysalor.drawingengine.presentation.uimodel.ImagePlayAction
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction
import com.cysalor.drawingengine.presentation.uimodel.PlayAction

/**
 * Playback contract; undo and remove return the removed actions, null when nothing was removed.
 */
interface PlayEngineRepository {
    /**
     * Set play listener
     */
    fun setOnPlayEngineListener(playListener: PlayEngineListener?)

    /**
     * return the Center position of image to set on screen
     */
    fun getCenterPositionToImageOnScreen(bitmap: Bitmap): PointDraw

    /**
     * Scale image to current playerEngine View scale
     */
    fun scaleImage(bitmap: Bitmap): Bitmap

    /**
     * Scale image to scale achieve with this size
     */
    fun scaleImage(bitmap: Bitmap, width: Int, height: Int): Bitmap

    /**
     * Set scale image factor between original image and player engine image
     */
    fun setXScaleFactor(xFactor: Float)

    /**
     * Set scale image factor between original image and Player engine image
     */
    fun setYScaleFactor(yFactor: Float)

    /**
     * Start Drawing path
     */
    fun onStartDrawPath(eraserType: EraserType, id: Int, xPos: Float, yPos: Float, color: Int, stroke: Float)

    /**
     * Move
     */
    fun onMovePath(xPos: Float, yPos: Float)

    /**
     * End path and save it
     */
    fun onEndPath(xPos: Float, yPos: Float)

    /**
     * Draw image with given id at given position
     */
    fun onDrawAction(id: Int, bitmap: Bitmap, posX: Float, posY: Float): Int

    /**
     * All onDrawAction overloads return an Int; this one takes a ready ImagePlayAction instead of
     * an id, bitmap and position.
     */
    fun onDrawAction(imageAction: ImagePlayAction): Int

    /**
     * Path counterpart of the image overloads.
     */
    fun onDrawAction(path: PathPlayAction): Int


    /**
     * Batch form; returns no ids, unlike the single-action overloads.
     */
    fun onDrawActions(actions: List<PlayAction>)
    /**
     * Remove last draw action
     * Return removed action
     */
    fun undoLastAction(): DrawAction?

    /**
     * Remove last draw actions with this count
     * Return List of removed actions
     */
    fun undoLastActions(count: Int): List<DrawAction>

    /**
     * Remove action from current draw action list
     * @param id action view id
     * Return removed action
     */
    fun removeActionById(id: Int): DrawAction?

    /**
     * Remove action list from current draw action list
     * @param id View id list
     * Return List of removed actions
     */
    fun removeActionsById(id: List<Int>): List<DrawAction>


    /**
     * No setter here; the eraser type arrives per path through onStartDrawPath.
     */
    fun getEraserType(): EraserType?

    /**
     * Same role as DrawEngineRepository.setDrawBackground.
     */
    fun setDrawBackground(drawable: Drawable?)

    /**
     * Clear screen
     */
    fun onClear()

}
