/*
 * Forwards the host's drawing requests to DrawingRepository and ViewRepository and keeps the
 * current pen-or-eraser choice locally. A color and an eraser type exclude each other: setColor
 * clears the eraser, and setEraser clears the color. getStrokeWidth uses that choice to decide
 * which of the two stored widths reaches the repository. ViewRepository owns the view size, and
 * resizing pushes it into the drawing repository; undo and clear pass it back in. onDrawActions
 * replays recorded paths and images, switching the repository to each path's settings and then
 * restoring the local ones.
 */
package com.cysalor.drawingengine.presentation.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

import com.cysalor.drawingengine.data.model.DrawAction
import com.cysalor.drawingengine.data.model.PathAction
import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.ViewSize
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.presentation.repository.DrawingRepository
import com.cysalor.drawingengine.presentation.repository.ViewRepository
import com.cysalor.drawingengine.presentation.uimodel.ImagePlayAction
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction
import com.cysalor.drawingengine.presentation.uimodel.PlayAction

import timber.log.Timber

/**
 * In clean architecture it the user of the library will call methods from here to perform actions.
 */
class DrawingViewModel(
    private val drawing: DrawingRepository,
    private val viewRepo: ViewRepository
) {
    /**
     * A non-null value means eraser mode; it selects the eraser width in getStrokeWidth and is
     * passed to onStartPath and onDraw.
     */
    var eraserType: EraserType? = null
        private set
    /**
     * The last chosen pen color, or null while the eraser is active; onDrawPath(PathPlayAction)
     * reads it to decide whether to restore the pen or the eraser.
     */
    private var color: Int? = null

    /**
     * The pen width and the eraser width are kept separately, but only the one for the active mode
     * is sent to the repository.
     */
    var strokeDrawWidth: Float = 0f
        private set

    var strokeEraserWidth: Float = 0f
        private set


    /**
     * Measures the view through viewRepo and gives the same size to the drawing repository, so
     * both hold one size.
     */
    fun reSizeDrawView(view: View): ViewSize {

        val viewSize = viewRepo.reSizeDrawView(view)
        drawing.setNewViewSize(viewSize)
        return viewSize

    }

    fun setViewSize(viewSize: ViewSize) {

        viewRepo.viewSize = viewSize
        drawing.setNewViewSize(viewSize)

    }

    /**
     * Undo and clear use viewRepo's current size, so reSizeDrawView or setViewSize should have set
     * it first.
     */
    fun undoLastAction(): DrawAction? {

        return drawing.removeLastAction(viewRepo.viewSize)

    }

    fun undoLastActions(count: Int): List<DrawAction> {

        return drawing.removeLastActions(count, viewRepo.viewSize)

    }


    fun onClear() {

        drawing.onClear(viewRepo.viewSize)

    }

    /**
     * The eraser is cleared before getStrokeWidth runs, so the pen width is sent. For example,
     * with draw width 5 and eraser width 20, the repository gets 5.
     */
    fun setColor(color: Int) {

        this.color = color
        this.eraserType = null
        drawing.setColor(color, getStrokeWidth())

    }

    /**
     * Reads the repository's color, not the local field, which is null in eraser mode.
     */
    fun getColor(): Int {

        return drawing.getColor()

    }

    /**
     * Both widths are stored but only the active one is forwarded. For example, setStroke(4f, 12f)
     * with an eraser selected sends 12.
     */
    fun setStroke(strokeWidth: Float, eraserStrokeWidth: Float) {

        this.strokeDrawWidth = strokeWidth
        this.strokeEraserWidth = eraserStrokeWidth
        drawing.setStroke(getStrokeWidth())

    }

    fun getStroke(): Float {

        return getStrokeWidth()

    }

    /**
     * Passing null also leaves color null, so a later replay restores through setEraser(null, …)
     * rather than setColor.
     */
    fun setEraser(eraserType: EraserType?) {

        this.eraserType = eraserType
        this.color = null
        drawing.setEraser(eraserType, getStrokeWidth())

    }


    fun onStartPath(xPos: Float, yPos: Float, id: Int? = null): PathAction? {

        return drawing.onStartPath(xPos, yPos, id, eraserType)

    }

    fun onDrawPath(xPos: Float, yPos: Float) {

        drawing.onDrawPath(xPos, yPos)

    }


    fun onEndPath(xPos: Float?, yPos: Float?) {

        drawing.onEndPath(xPos, yPos)

    }

    fun onDraw(canvas: Canvas) {

        drawing.onDraw(canvas, eraserType)

    }


    /**
     * Returns the id of the image action the repository created.
     */
    fun onDrawImage(bitmap: Bitmap, xPos: Float, yPos: Float, id: Int? = null): Int {

        return drawing.addImageAction(bitmap, xPos, yPos, id).id

    }


    fun setBackground(view: View, drawableBG: Drawable?) {

        viewRepo.setBackground(view, drawableBG)

    }


    /**
     * If the drawing bitmap exists, it is copied onto an opaque white bitmap of the same size;
     * otherwise the view itself is rendered at its own size. The bitmap's config must be non-null
     * here, or the !! throws.
     */
    fun getScreenShot(view: View): Bitmap {

        val bmp: Bitmap?
        val bitmap = drawing.getMainBitmap()
        if (bitmap != null) {
            bmp = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
            val canvas = Canvas(bmp)
            // The white fill comes first so transparent pixels come out white in the result.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } else {
            bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            canvas.drawColor(Color.WHITE)
            view.layout(
                view.left,
                view.top,
                view.right,
                view.bottom
            )
            view.draw(canvas)
        }
        return bmp
    }


    /**
     * With filtering off, the bitmap is resized without smoothing.
     */
    fun scaleImage(bm: Bitmap, width: Int, height: Int): Bitmap {

        return Bitmap.createScaledBitmap(bm, width, height, false)

    }


    fun getCenterPositionToImageOnScreen(bitmap: Bitmap): PointDraw {

        return viewRepo.getCenterPositionToImageOnScreen(bitmap)

    }


    fun isMove(): Boolean {

        return drawing.isMove()

    }

    fun isStartPath(): Boolean {

        return drawing.isStartPath()

    }


    /**
     * Replays actions in list order. Images are rescaled only when a recorded size differs from
     * the bitmap's size: a 200x100 image recorded as 100x50 is scaled, while a matching size is
     * used as is.
     */
    fun onDrawActions(playActions: List<PlayAction>) {

        for (playAction in playActions) {

            if (playAction.isPath()) {

                // The cast relies on isPath() implying a PathPlayAction; any other type throws
                // ClassCastException.
                onDrawPath(playAction as PathPlayAction)

            } else if (playAction.isImage() && playAction is ImagePlayAction) {
                val scaledBM: Bitmap = if (playAction.size != null
                    && (
                            playAction.size.width!= playAction.image.width
                                    || playAction.size.height!= playAction.image.height
                            )
                ) {

                    val bitmap = scaleImage(
                        playAction.image, playAction.size.width,
                        playAction.size.height
                    )
                    Timber.d("chooseImageResult   scaleBitmap onDrawActions- > " + bitmap.byteCount + " ")

                    bitmap

                } else {
                    playAction.image
                }

                onDrawImage(
                    scaledBM,
                    playAction.x,
                    playAction.y,
                    playAction.id
                )

            }

        }

    }

    /**
     *  Draws a recorded path with its own pen or eraser settings,
     *  then restores the current pen or eraser settings.
     */
    fun onDrawPath(path: PathPlayAction) {


        Timber.d("onDrawPath setColor - > " + path.color + " ")
        Timber.d("onDrawPath setEraser - > " + path.eraserType + " ")

        if (path.eraserType == null) {

            drawing.setColor(path.color, path.strokeWidth)

        } else {

            drawing.setEraser(path.eraserType, path.strokeWidth)

        }

        // A single point is both started and ended there, so it still yields a path. Otherwise the
        // first point starts, the last ends and the middle ones extend the path: three points give
        // start, draw, end. An empty list draws nothing.
        if (path.points.size==1) {
            val point = path.points[0]
            drawing.onStartPath(point.xPos, point.yPos, path.id, path.eraserType)
            drawing.onEndPath(point.xPos, point.yPos)

        } else {

            for ((index, point) in path.points.withIndex()) {
                if (index == 0) {
                    drawing.onStartPath(point.xPos, point.yPos, path.id, path.eraserType)
                } else if (index == path.points.size - 1) {
                    drawing.onEndPath(point.xPos, point.yPos)
                } else {
                    drawing.onDrawPath(point.xPos, point.yPos)
                }

            }
        }

        // The field is copied into a local value for the null check. A null color means the
        // eraser, or nothing, was chosen, so the eraser type is restored, and it may itself be
        // null.
        val color = this.color
        if (color == null) {

            drawing.setEraser(eraserType, getStrokeWidth())

        } else {

            drawing.setColor(color, getStrokeWidth())

        }

    }

    /**
     * Returns the eraser width while an eraser type is set and the pen width otherwise.
     */
    private fun getStrokeWidth(): Float {

        return if (eraserType != null) {
            strokeEraserWidth
        } else {
            strokeDrawWidth
        }

    }

    fun getViewSize(): ViewSize {

        return viewRepo.viewSize

    }


}
