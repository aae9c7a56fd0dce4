/*
 * Keeps drawing state in four data sources: recorded actions, the path being drawn, a main bitmap
 * holding the rendered result, and the current paint. A stroke runs onStartPath, onDrawPath,
 * onEndPath: a PathAction is recorded first, points feed the current path, and on end the path is
 * drawn into the main bitmap and cleared. Removing or clearing actions rebuilds the bitmap by
 * replaying every recorded action in order, which needs a positive view size. onDraw copies the
 * bitmap to the view canvas, with the live path on top or, for erasers, written into the bitmap
 * first.
 */
package com.cysalor.drawingengine.data.repository

import android.graphics.Bitmap
import android.graphics.Canvas
import com.cysalor.drawingengine.data.model.DrawAction
import com.cysalor.drawingengine.data.model.ImageAction
import com.cysalor.drawingengine.data.model.PathAction
import com.cysalor.drawingengine.data.model.ViewSize
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.data.source.CreatingPathDS
import com.cysalor.drawingengine.data.source.DrawActionsDS
import com.cysalor.drawingengine.data.source.MainBitmapToDrawDS
import com.cysalor.drawingengine.data.source.MainPaintOfPathDS
import com.cysalor.drawingengine.presentation.repository.DrawingRepository
import timber.log.Timber

internal class DrawingRepositoryImpl(
    private val drawActions: DrawActionsDS,
    private val creatingPath: CreatingPathDS,
    private val mainBitmap: MainBitmapToDrawDS,
    private val mainPaintOfPath: MainPaintOfPathDS
) : DrawingRepository {

    /**
     * A new size rebuilds the bitmap at that size by replaying all actions.
     */
    override fun setNewViewSize(viewSize: ViewSize) {
        reDrawActions(viewSize.width, viewSize.height)
    }

    /**
     * Non-eraser strokes are drawn only onto the view canvas, over the bitmap, until onEndPath;
     * eraser strokes go into the bitmap itself on every frame.
     */
    override fun onDraw(canvas: Canvas, eraserType: EraserType?) {
        if (eraserType != null) {
            drawIfEraser(canvas)
        } else {
            mainBitmap.drawMainBitmap(canvas)
            canvas.drawPath(creatingPath.getCurrentPath(), mainPaintOfPath.paintOfPath)
        }
    }

    /**
     * Removes the newest action and replays the rest into a fresh bitmap; the removed action,
     * possibly null, is returned.
     */
    override fun removeLastAction(viewSize: ViewSize): DrawAction? {
        return drawActions.removeLastAction().also {
            reDrawActions(viewSize.width, viewSize.height)
        }
    }

    /**
     * The bitmap is rebuilt once after all count removals, not once per action.
     */
    override fun removeLastActions(count: Int, viewSize: ViewSize): List<DrawAction> {
        return drawActions.removeLastActions((count)).also {
            reDrawActions(viewSize.width, viewSize.height)
        }
    }

    /**
     * The action takes its paint from mainPaintOfPath.clone() rather than paintOfPath, and
     * drawActions() replays its paths with that paint; it is recorded before startPath receives
     * the touch point.
     */
    override fun onStartPath(x: Float, y: Float, id: Int?, eraserType: EraserType?): PathAction {
        val paint = mainPaintOfPath.clone()
        return drawActions.addPathAction(eraserType, paint, creatingPath.getCurrentPath(), id)
            .also {
                creatingPath.startPath(x, y)
            }
    }

    /**
     * On isMax the current path is ended and drawn into the bitmap, creatingPath's path after
     * clearing is appended to the last action's paths if that action is a PathAction, and a new
     * path starts at the same point, so one long stroke becomes several Paths replayed under one
     * action.
     */
    override fun onDrawPath(x: Float, y: Float) {
        if (creatingPath.isMax()) {
            onEndPath(x, y)
            (drawActions.getLastAction() as? PathAction)?.let {
                it.paths.add(creatingPath.getCurrentPath())
                Timber.d("onDrawPath   isMax paths size->  ${it.paths.size}  ")
            }
            Timber.d("onDrawPath   isMax2  ")
            creatingPath.startPath(x, y)
        } else {
            creatingPath.drawPath(x, y)
        }
    }

    /**
     * The path must reach the bitmap before clear() runs; x and y may be null.
     */
    override fun onEndPath(x: Float?, y: Float?) {
        creatingPath.endPath(x, y)
        mainBitmap.drawPath(creatingPath.getCurrentPath(), mainPaintOfPath.paintOfPath)
        creatingPath.clear()
    }

    /**
     * Drawn into the bitmap at once and also recorded, so later rebuilds replay it.
     */
    override fun addImageAction(bitmap: Bitmap, posX: Float, posY: Float, id: Int?): ImageAction {
        mainBitmap.drawImage(bitmap, posX, posY)
        return drawActions.addImageAction(bitmap, posX, posY, id)
    }

    override fun onClear(viewSize: ViewSize) {
        drawActions.onClear()
        reDrawActions(viewSize.width, viewSize.height)
    }

    /**
     * Removes an action anywhere in the list, not just the last, then rebuilds.
     */
    override fun removeActionAccordingToId(id: Int, viewSize: ViewSize): DrawAction? {
        return drawActions.removeActionAccordingToId(id).also {
            reDrawActions(viewSize.width, viewSize.height)
        }
    }

    override fun setColor(color: Int, strokeWidth: Float) {
        mainPaintOfPath.setColor(color, strokeWidth)
    }

    override fun getColor() = mainPaintOfPath.getColor()

    override fun setStroke(width: Float) {
        mainPaintOfPath.setStroke(width)
    }

    override fun getStroke() = mainPaintOfPath.getStroke()

    /**
     * Only whether type is null is passed on; the specific EraserType is not used.
     */
    override fun setEraser(type: EraserType?, strokeWidth: Float) {
        mainPaintOfPath.isEraser(type != null, strokeWidth)
    }

    override fun isMove() = creatingPath.isMove()

    override fun isStartPath() = creatingPath.isStart()

    /**
     * Per-frame eraser path: live path into the bitmap, then the bitmap onto the canvas.
     */
    private fun drawIfEraser(canvas: Canvas) {
        mainBitmap.drawPath(creatingPath.getCurrentPath(), mainPaintOfPath.paintOfPath)
        mainBitmap.drawMainBitmap(canvas)
    }

                  /**
                   * With width or height at 0 or below, nothing is recreated or replayed;
                   * ViewSize(0, 400, 0) leaves the old bitmap untouched.
                   */
                  private fun reDrawActions(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            mainBitmap.recreateMainBitmap(width, height)
            drawActions()
        }
    }

    @Synchronized
    private fun drawActions() {
        drawActions.forEachActions({ pathAction ->
            for (path in pathAction.paths) {
                mainBitmap.drawPath(path, pathAction.paint)
            }
        }, { imageAction, bitmap ->
            mainBitmap.drawImage(bitmap, imageAction.x, imageAction.y)
        })
    }

    override fun getMainBitmap() = mainBitmap.mainBitmap
}
