/*
 * A custom Android view that turns touch input into drawing strokes, with all drawing state and
 * rendering held by an injected view model that paints in onDraw. Touch events go from onTouch to
 * drawPath, which drops blocked input and multi-touch gestures, then to drawPathOfOneTouch and the
 * down, move and up handlers. Each step calls the view model, invalidates the view and reports the
 * same event to an optional listener so the stroke can be mirrored elsewhere. Mirrored strokes
 * come back in through onStartDrawPath, onMovePath, onEndPath and the onDraw methods, which skip
 * the block checks. isMultiTouch and toolType are shared by the touch path and the block setters,
 * and are reset when a stroke ends, the drawing is cleared or drawing is blocked.
 */
package com.cysalor.drawingengine.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.ViewSize
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.di.DaggerDrawComponent
import com.cysalor.drawingengine.di.DrawModule
import com.cysalor.drawingengine.listener.DrawEngineListener
import com.cysalor.drawingengine.presentation.repository.DrawEngineRepository
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction
import com.cysalor.drawingengine.presentation.uimodel.PlayAction
import com.cysalor.drawingengine.presentation.viewmodel.DrawingViewModel

import javax.inject.Inject

/**
 * The view is its own touch listener and exposes its controls through DrawEngineRepository.
 */
class DrawEngine @JvmOverloads constructor(context: Context,
                                           attributeSet: AttributeSet? = null,
                                           defStyle: Int = 0)
    : View(context, attributeSet, defStyle), View.OnTouchListener, DrawEngineRepository {

    @Inject
    protected lateinit var drawViewModel: DrawingViewModel
    private var drawListener: DrawEngineListener? = null

    private var isMultiTouch: Boolean = false
    /**
     * -1 means no tool is locked; ACTION_DOWN stores pointer 0's tool type, and events from a
     * different tool are ignored until the stroke ends.
     */
    private var toolType = -1

    private var isBlockUsingHandInDrawing: Boolean = false
    override fun isBlockUsingHandInDrawing(): Boolean = isBlockUsingHandInDrawing
    /**
     * Any stroke already in progress is closed and the touch state reset, whichever value is set.
     */
    override fun setBlockUsingHandInDrawing(isBlockedUsingHand: Boolean) {
        this.isBlockUsingHandInDrawing = isBlockedUsingHand
        endPathWhenBlockDrawing()
    }

    private var isBlockDrawing: Boolean = false
    override fun isBlockDrawing(): Boolean = this.isBlockDrawing
    /**
     * Blocking detaches the touch listener so onTouch stops being called at all; drawPath also
     * checks the flag.
     */
    override fun setBlockDrawing(isBlocked: Boolean) {
        this.isBlockDrawing = isBlocked
        when {
            isBlocked -> {
                this.setOnTouchListener(null)
                endPathWhenBlockDrawing()
            }

            else -> this.setOnTouchListener(this)
        }
    }


    /**
     * Injection must run before setDrawBackground, which already uses drawViewModel.
     */
    init {
        init()
    }

    private fun init() {
        DaggerDrawComponent
                .builder()
                .drawModule(DrawModule())
                .build()
                .inject(this)

        setDrawBackground(null)
        this.setOnTouchListener(this)
    }

    /**
     * The size is reported at once only if the view model already holds one larger than 1x1;
     * otherwise the layout listener reports it later.
     */
    private fun setOnDrawEngineListener(drawListener: DrawEngineListener?) {
        this.drawListener = drawListener
        val viewSize = drawViewModel.getViewSize()
        if (viewSize.width > 1 && viewSize.height > 1 && drawListener != null) {
            drawListener.newViewSize(viewSize)
        }
    }

    private fun sizeDrawView() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout may run before the view is measured, so the listener waits for positive
                // dimensions and then removes itself, so the size is set only once.
                if (width > 0 && height > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    drawViewModel.setViewSize(ViewSize(width, height, 0))
                    drawListener?.newViewSize(drawViewModel.getViewSize())
                }
            }
        })
    }

    private fun sizeDrawViewFactor() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (width > 0 && height > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Here the view model derives the size from the view itself, and the listener
                    // gets whatever size it returns.
                    val size = drawViewModel.reSizeDrawView(this@DrawEngine)
                    drawListener?.newViewSize(size)
                }
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawViewModel.onDraw(canvas)
    }

    override fun setDrawBackground(drawable: Drawable?) {
        drawViewModel.setBackground(this, drawable)
    }

    /**
     * Until this is called, no size is stored or reported, because the layout listeners are only
     * added here.
     */
    override fun initDrawEngine(drawEngineListener: DrawEngineListener?, newSizeFactor: Boolean) {
        this.setOnDrawEngineListener(drawEngineListener)
        when {
            newSizeFactor -> sizeDrawViewFactor()
            else -> sizeDrawView()
        }
    }

    /**
     * Lays the view out at the given size; the drawing bitmap is recreated at that size and the
     * actions so far are replayed on it.
     */
    fun setSize(width: Int, height: Int) {
        // Reassigning the same params object through the setter makes the view request a new
        // layout; only mutating the fields would not.
        layoutParams = layoutParams.also {
            it.width = width
            it.height = height
        }
        drawViewModel.setViewSize(ViewSize(width, height, 0))
    }

    override fun setPenColor(color: Int) {
        drawViewModel.setColor(color)
    }

    override fun setStroke(drawStrokeWidth: Float, eraserStroke: Float) {
        drawViewModel.setStroke(drawStrokeWidth, eraserStroke)
    }

    override fun onClear() {
        // Clearing the touch state means the next stroke starts with no locked tool and no
        // multi-touch flag.
        isMultiTouch = false
        toolType = -1
        drawViewModel.onClear()
        invalidate()
        drawListener?.onClear()
    }

    override fun undoLastAction() {
        val action = drawViewModel.undoLastAction()
        invalidate()
        action?.let { drawListener?.onRemoveLastAction(it) }
    }

    override fun undoLastActions(countOfUndoAnimations: Int) {
        val removedActions = drawViewModel.undoLastActions(countOfUndoAnimations)
        invalidate()
        removedActions?.let { drawListener?.onRemoveLastActions(it) }
    }

    override fun setEraser(eraserType: EraserType?) {
        drawViewModel.setEraser(eraserType)
    }

    override fun getEraserType(): EraserType? = drawViewModel.eraserType
    override fun getScreenShot(): Bitmap = drawViewModel.getScreenShot(this)
    override fun getPenStroke(): Float = drawViewModel.strokeDrawWidth
    override fun getEraserStroke(): Float = drawViewModel.strokeEraserWidth
    override fun getStroke(): Float = drawViewModel.getStroke()
    override fun getPenColor(): Int = drawViewModel.getColor()

    override fun onTouch(v: View?, motionEvent: MotionEvent?): Boolean {
        return when {
            motionEvent != null -> drawPath(motionEvent)
            else -> false
        }
    }

    override fun getCenterPositionToImageOnScreen(bitmap: Bitmap): PointDraw {
        return drawViewModel.getCenterPositionToImageOnScreen(bitmap)
    }

    private fun drawPath(motionEvent: MotionEvent): Boolean {
        // TOOL_TYPE_UNKNOWN is 0 and TOOL_TYPE_FINGER is 1, so with hands blocked only stylus,
        // eraser and mouse input still draws.
        if (isBlockDrawing() || (isBlockUsingHandInDrawing() && motionEvent.getToolType(0) <= MotionEvent.TOOL_TYPE_FINGER)) {
            return false
        }
        val xPos = motionEvent.x
        val yPos = motionEvent.y
        // Once a second pointer appears, the gesture stays marked as multi-touch until it ends,
        // and the tool lock is dropped.
        if (motionEvent.pointerCount > 1) {
            toolType = -1
            isMultiTouch = true
        }

        // action is compared unmasked, so a secondary pointer going up does not match ACTION_UP;
        // only a cancel or the final lift ends a multi-touch gesture here, and its moves fall
        // through to return false.
        if (motionEvent.action == MotionEvent.ACTION_CANCEL || (isMultiTouch && motionEvent.action == MotionEvent.ACTION_UP)) {
            val isCancel = motionEvent.action == MotionEvent.ACTION_CANCEL
            onTouchUp(isCancel, xPos, yPos)

            return true
        }
        if (!isMultiTouch) {
            return drawPathOfOneTouch(motionEvent, xPos, yPos)
        }
        return false
    }

    private fun drawPathOfOneTouch(motionEvent: MotionEvent, xPos: Float,
                                   yPos: Float): Boolean {
        // For example, with a stylus stroke open (toolType 2), a finger event (type 1) returns
        // false and leaves the stroke untouched.
        if (toolType != -1 && toolType != motionEvent.getToolType(0)) {
            return false
        }
        // This keeps a scrolling parent from taking over the gesture while drawing; onTouchUp
        // releases it.
        parent.requestDisallowInterceptTouchEvent(true)

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                toolType = motionEvent.getToolType(0)
                onTouchDown(xPos, yPos)
            }
            MotionEvent.ACTION_MOVE -> {
                onTouchMove(xPos, yPos)
            }
            MotionEvent.ACTION_UP -> {
                onTouchUp(false, xPos, yPos)
            }
        }
        return true
    }

    private fun onTouchDown(xPos: Float, yPos: Float) {
        val pathAction = drawViewModel.onStartPath(xPos, yPos)
        invalidate()
        // The listener gets the id, color and width of the action the view model created, matching
        // what onStartDrawPath takes on the mirrored side.
        pathAction?.let { drawListener?.onTouchDown(this.getEraserType(), it.id, xPos, yPos, it.paint.color, it.paint.strokeWidth) }
    }

    private fun onTouchMove(xPos: Float, yPos: Float) {
        // Moves that arrive before a stroke has started are dropped.
        if (drawViewModel.isStartPath()) {
            this.onMovePath(xPos, yPos)
            drawListener?.onTouchMove(xPos, yPos)
        }
    }

    private fun onTouchUp(isCancel: Boolean, xPos: Float, yPos: Float) {

        // If a multi-touch gesture ends with no movement, the stroke started by the first finger
        // is removed; the listener then receives onRemoveLastAction instead of onTouchUp.
        if (!drawViewModel.isMove() && isMultiTouch) {
            undoLastAction()
        } else {
            this.onEndPath(xPos, yPos)
            drawListener?.onTouchUp(isCancel, xPos, yPos)
        }
        toolType = -1
        parent.requestDisallowInterceptTouchEvent(false)
        isMultiTouch = false
    }

    private fun endPathWhenBlockDrawing() {
        if (drawViewModel.isMove()) {
            // The stroke is closed with null coordinates because no touch point is available here.
            drawViewModel.onEndPath(null, null)
            invalidate()
        }
        toolType = -1
        // parent can be null when blocking is set before the view is attached.
        parent?.requestDisallowInterceptTouchEvent(false)
        isMultiTouch = false
    }

    override fun onDrawImage(bitmap: Bitmap, xPos: Float, yPos: Float): Int {
        val drawImage = drawViewModel.onDrawImage(bitmap, xPos, yPos)
        invalidate()
        return drawImage
    }

    /**
     * The returned id is the one already carried by the action.
     */
    override fun onDrawAction(path: PathPlayAction): Int {
        drawViewModel.onDrawPath(path)
        invalidate()
        return path.id
    }

    override fun onDrawActions(actions: List<PlayAction>) {
        drawViewModel.onDrawActions(actions)
        invalidate()
    }

    /**
     * A non-null eraser type selects the eraser, otherwise the pen color is applied; unlike
     * onTouchDown, nothing is reported to the listener.
     */
    override fun onStartDrawPath(eraserType: EraserType?, id: Int, xPos: Float, yPos: Float, color: Int,
                                 strokeDraw: Float) {
        when {
            eraserType == null -> setPenColor(color)
            else -> setEraser(eraserType)
        }
        // The same width goes to both pen and eraser, since only one of them draws this stroke.
        setStroke(strokeDraw, strokeDraw)
        drawViewModel.onStartPath(xPos, yPos)
        invalidate()
    }

    override fun onMovePath(xPos: Float, yPos: Float) {
        drawViewModel.onDrawPath(xPos, yPos)
        invalidate()
    }

    override fun onEndPath(xPos: Float, yPos: Float) {
        drawViewModel.onEndPath(xPos, yPos)
        invalidate()
    }
}
