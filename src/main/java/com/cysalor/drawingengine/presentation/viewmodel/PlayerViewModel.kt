/*
 * Replays recorded drawing actions into DrawingRepository, multiplying coordinates, stroke widths
 * and images by xScaleFactor and yScaleFactor to fit the current view. It keeps no current pen:
 * each path's start sets color, stroke and eraser from that path's recorded values. Paths must go
 * start, draw, then end, and drawPath produces that order from a point list. Recorded actions can
 * also be removed by id, singly or in batches.
 */
package com.cysalor.drawingengine.presentation.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import com.cysalor.drawingengine.data.model.DrawAction
import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.ViewSize
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.presentation.repository.DrawingRepository
import com.cysalor.drawingengine.presentation.repository.ViewRepository
import com.cysalor.drawingengine.presentation.uimodel.ImagePlayAction
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction
import com.cysalor.drawingengine.presentation.uimodel.PlayAction

class PlayerViewModel(
    private val drawing: DrawingRepository,
    private val viewRepo: ViewRepository
) {

    /**
     * Set from each path's start and passed to onDraw.
     */
    var eraserType: EraserType? = null
        private set
    /**
     * Factors from recorded coordinates to view coordinates; 1.0 means no scaling. They are read
     * on every call, so changing them mid-path mixes scales.
     */
    var xScaleFactor: Float = 1.0f
    var yScaleFactor: Float = 1.0f

    fun reSizeDrawView(view: View): ViewSize {

        val viewSize = viewRepo.reSizeDrawView(view)
        drawing.setNewViewSize(viewSize)
        return viewSize

    }

    fun undoLastAction(): DrawAction? {

        return drawing.removeLastAction(viewRepo.viewSize)

    }


    fun undoLastActions(count: Int): List<DrawAction> {

        return drawing.removeLastActions(count, viewRepo.viewSize)

    }

    /**
     * Removes the drawn action with the given id.
     */
    fun removeActionAccordingToId(id: Int): DrawAction? {

        return drawing.removeActionAccordingToId(id, viewRepo.viewSize)

    }


    fun onClear() {

        drawing.onClear(viewRepo.viewSize)

    }

    /**
     * Settings are sent in the order color, stroke, eraser, and only setStroke gets the scaled
     * width. For example, a width of 10 with xScaleFactor 0.5 sends setStroke(5). The path then
     * starts at the scaled point.
     */
    fun onStarPath(
        eraserType: EraserType?,
        id: Int,
        xPos: Float,
        yPos: Float,
        color: Int, strokeWidth: Float
    ) {
        val scaledXPos = scaleX(xPos)
        val scaledYPos = scaleY(yPos)
        val scaledStrokeWidth = scaleStroke(strokeWidth)
        this.eraserType = eraserType
        drawing.setColor(color, strokeWidth)
        drawing.setStroke(scaledStrokeWidth)
        drawing.setEraser(eraserType, strokeWidth)
        drawing.onStartPath(scaledXPos, scaledYPos, id, eraserType)

    }

    /**
     * For example, a point at (100, 200) with factors 0.5 and 2 becomes (50, 400).
     */
    fun onDrawPath(xPos: Float, yPos: Float) {

        drawing.onDrawPath(scaleX(xPos), scaleY(yPos))

    }

    fun onEndPath(xPos: Float, yPos: Float) {

        drawing.onEndPath(scaleX(xPos), scaleY(yPos))

    }


    fun onDraw(canvas: Canvas) {

        drawing.onDraw(canvas, eraserType)

    }


    /**
     * Only the position is scaled here; bitmap size is handled separately by scaleImage or
     * onDrawActions.
     */
    fun onDrawImage(bitmap: Bitmap, xPos: Float, yPos: Float, id: Int): Int {

        return drawing.addImageAction(bitmap, scaleX(xPos), scaleY(yPos), id).id

    }


    fun setBackground(view: View, drawableBG: Drawable?) {

        viewRepo.setBackground(view, drawableBG)

    }

    fun getViewSize(): ViewSize {

        return viewRepo.viewSize

    }

    fun getCenterPositionToImageOnScreen(bitmap: Bitmap): PointDraw {

        return viewRepo.getCenterPositionToImageOnScreen(bitmap)

    }


    fun scaleImage(bm: Bitmap, width: Int, height: Int): Bitmap {

        return Bitmap.createScaledBitmap(bm, width, height, false)

    }

    /**
     * Multiplies each side by its factor and truncates: a 200x100 image with both factors 0.5
     * becomes 100x50. A side that truncates to 0 makes createScaledBitmap throw
     * IllegalArgumentException.
     */
    fun scaleImage(bm: Bitmap): Bitmap {

        return if (xScaleFactor != 1.0f || yScaleFactor != 1.0f) {
            scaleImage(
                bm,
                (xScaleFactor * bm.width).toInt(),
                (yScaleFactor * bm.height).toInt()
            )
        } else {
            bm
        }

    }

    /**
     * Uses the same point split as DrawingViewModel, but through this class's scaling methods, so
     * every point and the stroke are scaled.
     */
    fun drawPath(path: PathPlayAction) {

        if (path.points.size==1) {
            val point = path.points[0]
            onStarPath(path.eraserType, path.id, point.xPos, point.yPos, path.color, path.strokeWidth)
            onEndPath(point.xPos, point.yPos)

        } else {

            for ((index, point) in path.points.withIndex()) {
                if (index == 0) {
                    onStarPath(
                        path.eraserType,
                        path.id,
                        point.xPos,
                        point.yPos,
                        path.color,
                        path.strokeWidth
                    )
                } else if (index == path.points.size - 1) {

                    onEndPath(point.xPos, point.yPos)
                } else {
                    onDrawPath(point.xPos, point.yPos)
                }

            }

        }
    }

    /**
     * Ids with no matching action yield null and are skipped, so the result can be shorter than
     * idsToRemove; it keeps the order of the input ids.
     */
    fun removeActionsById(idsToRemove: List<Int>): List<DrawAction> {

        val drawActionsRemoved = mutableListOf<DrawAction>()

        for (id in idsToRemove) {
            removeActionAccordingToId(id)?.let {
                drawActionsRemoved.add(it)
            }
        }

        return drawActionsRemoved
    }

    /**
     * Any image with a recorded size is rescaled to that size, even when it already matches, and
     * the scale factors apply only to its position.
     */
    fun onDrawActions(playActions: List<PlayAction>) {

        for (playAction in playActions) {

            if (playAction.isPath()) {

                drawPath(playAction as PathPlayAction)

            } else if (playAction.isImage() && playAction is ImagePlayAction) {


                val scaledBM: Bitmap = if (playAction.size != null) {

                    scaleImage(playAction.image, playAction.size.width, playAction.size.height)

                } else {

                    playAction.image

                }

                onDrawImage(scaledBM, playAction.x, playAction.y, playAction.id)

            }

        }

    }


    /**
     * Stroke width follows only xScaleFactor: with factors 2 and 1, a width of 3 becomes 6.
     */
    private fun scaleStroke(strokeWidth: Float): Float {

        return strokeWidth * xScaleFactor

    }

    private fun scaleX(xPos: Float): Float {

        return xPos * xScaleFactor

    }

    private fun scaleY(yPos: Float): Float {

        return yPos * yScaleFactor

    }


}
