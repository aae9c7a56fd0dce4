/*
 * A custom view that replays drawing work by forwarding each PlayEngineRepository call to an
 * injected PlayerViewModel, which keeps the drawing state and paints it in onDraw. The calls that
 * change the drawing forward first and then call invalidate, so the view repaints with the new
 * state on its next frame. On construction it injects the view model, sets a null background and
 * registers a one-shot layout listener that asks the view model for the view size and reports it
 * to the PlayEngineListener. setOnPlayEngineListener also reports a size that is already known, so
 * a listener set after layout still receives it.
 */
package com.cysalor.drawingengine.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import com.cysalor.drawingengine.data.model.DrawAction
import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.di.DaggerDrawComponent
import com.cysalor.drawingengine.di.DrawModule
import com.cysalor.drawingengine.listener.PlayEngineListener
import com.cysalor.drawingengine.presentation.repository.PlayEngineRepository
import com.cysalor.drawingengine.presentation.uimodel.ImagePlayAction
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction
import com.cysalor.drawingengine.presentation.uimodel.PlayAction
import com.cysalor.drawingengine.presentation.viewmodel.PlayerViewModel

import javax.inject.Inject

class PlayEngine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PlayEngineRepository {

    @Inject
    protected lateinit var playViewModel: PlayerViewModel
    private var playListener: PlayEngineListener? = null

    init {
        // Runs during construction, so playViewModel is injected before the framework can call
        // onDraw on this view.
        init()
    }

    /**
     * Initializing the Draw view.
     */
    private fun init() {
        // Injection must come first: setDrawBackground and the layout listener read the lateinit
        // playViewModel, which throws if it is read before this line.
        DaggerDrawComponent.builder().drawModule(DrawModule()).build().inject(this)

        setDrawBackground(null)
        reSizeDrawView()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        playViewModel.onDraw(canvas)
    }

    override fun setDrawBackground(drawable: Drawable?) {
        playViewModel.setBackground(this, drawable)
    }

    /**
     * Handle if the default width and height not set by the user.
     */
    private fun reSizeDrawView() {
        // The size is known only after the first layout pass, so the query waits for a global
        // layout callback.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the callback runs only for the first layout; later layout
                // passes do not report sizes again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                /**
                 * Handle if there no default w & h for the view.
                 * */
                val newViewSize = playViewModel.reSizeDrawView(this@PlayEngine)

                // Update the listener with the new size
                playListener?.newViewSize(newViewSize)
            }
        })
    }

    override fun onClear() {
        playViewModel.onClear()
        invalidate()
    }

    /**
     * Each undo and remove method returns the view model's result unchanged and invalidates
     * afterwards, so the removed actions disappear on the next frame.
     */
    override fun undoLastAction(): DrawAction? = playViewModel.undoLastAction().also {
        invalidate()
    }

    /**
     * One invalidate covers the whole batch, however many actions are undone.
     */
    override fun undoLastActions(numOfActions: Int): List<DrawAction> = playViewModel.undoLastActions(numOfActions).also {
        invalidate()
    }

    override fun removeActionById(id: Int): DrawAction? = playViewModel.removeActionAccordingToId(id).also {
        invalidate()
    }

    override fun removeActionsById(list: List<Int>): List<DrawAction> = playViewModel.removeActionsById(list).also {
        invalidate()
    }

    override fun onStartDrawPath(eraserType: EraserType, id: Int, xPos: Float, yPos: Float, pathColor: Int, strokeWidth: Float) {
        playViewModel.onStarPath(eraserType, id, xPos, yPos, pathColor, strokeWidth)
        invalidate()
    }

    override fun onMovePath(xPos: Float, yPos: Float) {
        playViewModel.onDrawPath(xPos, yPos)
        invalidate()
    }

    override fun onEndPath(xPos: Float, yPos: Float) {
        playViewModel.onEndPath(xPos, yPos)
        invalidate()
    }

    /**
     * Returns the value that the view model's onDrawImage gives for the placed image.
     */
    override fun onDrawAction(imageId: Int, image: Bitmap, left: Float, top: Float) = playViewModel.onDrawImage(image, left, top, imageId).also {
        invalidate()
    }

    override fun onDrawAction(imagePlayAction: ImagePlayAction): Int {
        // With a size, the image is scaled first, e.g. a size of 200x100 calls scaleImage(image,
        // 200, 100); with no size the original bitmap is drawn.
        val scaledImage = imagePlayAction.size?.let { playViewModel.scaleImage(imagePlayAction.image, it.width, it.height) } ?: imagePlayAction.image
        return playViewModel.onDrawImage(scaledImage, imagePlayAction.x, imagePlayAction.y, imagePlayAction.id).also {
            invalidate()
        }
    }

    override fun onDrawAction(pathPlayAction: PathPlayAction): Int {
        playViewModel.drawPath(pathPlayAction)
        invalidate()

        // Unlike the image variants, the returned id is the action's own id, not a value from the
        // view model.
        return pathPlayAction.id
    }

    override fun onDrawActions(playActions: List<PlayAction>) {
        playViewModel.onDrawActions(playActions)
        invalidate()
    }

    override fun getEraserType(): EraserType? =
        playViewModel.eraserType

    override fun getCenterPositionToImageOnScreen(image: Bitmap): PointDraw = playViewModel.getCenterPositionToImageOnScreen(image)

    override fun scaleImage(bitmap: Bitmap) = playViewModel.scaleImage(bitmap)

    override fun scaleImage(bitmap: Bitmap, width: Int, height: Int) = playViewModel.scaleImage(bitmap, width, height)

    /**
     * The scale factors are only stored and nothing is invalidated, so they take effect on the
     * next repaint.
     */
    override fun setXScaleFactor(xFactor: Float) {
        playViewModel.xScaleFactor = xFactor
    }

    override fun setYScaleFactor(yFactor: Float) {
        playViewModel.yScaleFactor = yFactor
    }

    override fun setOnPlayEngineListener(playEngineListener: PlayEngineListener?) {
        playListener = playEngineListener

        // Check if the ViewSize has already been set
        val viewSize = playViewModel.getViewSize()
        // A width of 1 or less is treated as not yet measured; in that case the layout listener
        // reports the size later.
        if (viewSize.width > 1 && playListener != null)
            playListener?.newViewSize(viewSize)
    }
}
