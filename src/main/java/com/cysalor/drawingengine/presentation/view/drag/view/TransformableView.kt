/*
 * Shows a bitmap inside a renderer view, with four edge strips and four corner handles that follow
 * its current rectangle and let the user move and resize it. Callers build it through create,
 * which inflates the view and calls initialize with the bitmap and the container's drawing
 * rectangle; initialize must run before any touch, because the controllers it builds are
 * late-initialized. Touches on the renderer become commands for a MotionHandler, and corner
 * touches tell the ScaleController which corner is held. The controllers report each new rectangle
 * through onScale or onMove, which redraws the renderer and realigns the handles around it.
 */
package com.cysalor.drawingengine.presentation.view.drag.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.cysalor.drawingengine.R
import com.cysalor.drawingengine.presentation.view.drag.MotionExecutor
import com.cysalor.drawingengine.presentation.view.drag.MotionHandler
import com.cysalor.drawingengine.presentation.view.drag.toCommand
import com.cysalor.drawingengine.presentation.view.drag.controller.MoveController
import com.cysalor.drawingengine.presentation.view.drag.controller.ScaleController
import com.cysalor.drawingengine.presentation.view.drag.controller.ScaleGestureController
import com.cysalor.drawingengine.presentation.view.drag.utils.generateDrawingRect
import com.cysalor.drawingengine.presentation.view.drag.utils.isMultiTouch

class TransformableView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), ScaleController.Scalable, MoveController.Movable {

    private val renderer: TransformableRenderer
    private lateinit var scaleController: ScaleController
    private lateinit var moveController: MoveController
    private lateinit var scaleGestureController: ScaleGestureController
    private lateinit var originalBitmap: Bitmap
    private lateinit var containerRect: Rect
    private var isFirstDraw = true

    /**
     * Lazy, so the list is built on the first touch rather than during construction, when the
     * three late-initialized controllers are not yet assigned and reading them would throw.
     */
    private val motionHandler by lazy { MotionHandler(mutableListOf<MotionExecutor>(scaleGestureController, scaleController, moveController)) }

    init {
        LayoutInflater.from(context).inflate(R.layout.transformable_view, this, true)
        // The renderer must be looked up before the listener setup below, since the motion
        // listener reads it.
        renderer = findViewById(R.id.transformableView)

        initMotionListeners()
        initEdgesTouchListeners()
    }

    companion object {
        /**
         * The view comes from a separate container layout and is inflated without attaching, so
         * the caller decides where to add it.
         */
        fun create(bitmap: Bitmap, containerView: ViewGroup): TransformableView {
            return (LayoutInflater.from(containerView.context)
                    .inflate(R.layout.transformable_view_container, containerView, false) as TransformableView)
                    .apply { initialize(bitmap, containerView.generateDrawingRect()) }
        }
    }

    fun clear() {

    }

    override fun onScale(newRect: Rect) {
        // Redraws from the untouched original bitmap each time, so repeated resizes start from the
        // full-quality source rather than an already resized image.
        renderer.redraw(originalBitmap, newRect)
        moveCoordinates()
    }

    override fun onMove(newRect: Rect) {
        renderer.redraw(originalBitmap, newRect)
        moveCoordinates()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Handles are placed once on the first draw, after layout has given them real sizes;
        // before that their widths and heights are zero and the offsets in moveEdges would be
        // wrong.
        if (isFirstDraw) {
            moveCoordinates()
            isFirstDraw = false
        }
    }

    internal fun initialize(bm: Bitmap, parentRect: Rect) {
        originalBitmap = bm
        containerRect = parentRect

        scaleController = ScaleController(originalBitmap, containerRect, this)
        moveController = MoveController(containerRect, this)
        scaleGestureController = ScaleGestureController(this, parentRect, renderer.currentRect, originalBitmap)
    }

    fun getRect(): Rect = renderer.currentRect

    /**
     * Reads the renderer's rectangle on each access, so the value tracks the latest move or scale.
     */
    val newXPos: Int get() = renderer.currentRect.left

    val newYPos: Int get() = renderer.currentRect.top

    val transformedBitmap: Bitmap get() {
        val newRect = renderer.currentRect
        // Resizes the original to the current rectangle; a 200 by 100 rectangle yields a 200 by
        // 100 bitmap, and a zero width or height makes createScaledBitmap throw.
        return Bitmap.createScaledBitmap(originalBitmap, newRect.width(), newRect.height(), true)
    }

    fun fillParent() {
        scaleController.fillIntoParent()
    }

    fun recenterInParent() {
        scaleController.recenterInParent()
    }


    private fun moveCoordinates() {
        moveEdges()
        moveCorners()
        // The edges' layout params are changed in place, so a new layout pass is needed before
        // their new widths and heights take effect.
        requestLayout()
    }

    private fun moveEdges() {
        val newRect = RectF(renderer.currentRect)

        findViewById<View>(R.id.topEdge).x = newRect.left
        findViewById<View>(R.id.topEdge).y = newRect.top
        findViewById<View>(R.id.topEdge).layoutParams.width = newRect.width().toInt()

        findViewById<View>(R.id.bottomEdge).x = newRect.left
        // Aligns the strip's bottom with the rectangle's bottom; with bottom 500 and a strip 20
        // high, y becomes 480.
        findViewById<View>(R.id.bottomEdge).y = newRect.bottom - findViewById<View>(R.id.bottomEdge).height
        findViewById<View>(R.id.bottomEdge).layoutParams.width = newRect.width().toInt()

        findViewById<View>(R.id.leftEdge).x = newRect.left
        findViewById<View>(R.id.leftEdge).y = newRect.top
        findViewById<View>(R.id.leftEdge).layoutParams.height = newRect.height().toInt()

        // Likewise aligns the strip's right side with the rectangle's right: right 400 and width
        // 20 give x 380.
        findViewById<View>(R.id.rightEdge).x = newRect.right - findViewById<View>(R.id.rightEdge).width
        findViewById<View>(R.id.rightEdge).y = newRect.top
        findViewById<View>(R.id.rightEdge).layoutParams.height = newRect.height().toInt()
    }

    private fun moveCorners() {
        val newRect = RectF(renderer.currentRect)

        // Corners are placed from the edge views moved just before, so moveEdges must run first.
        findViewById<View>(R.id.topLeft).x = findViewById<View>(R.id.leftEdge).x
        findViewById<View>(R.id.topLeft).y = findViewById<View>(R.id.topEdge).y

        findViewById<View>(R.id.bottomLeft).x = findViewById<View>(R.id.leftEdge).x
        findViewById<View>(R.id.bottomLeft).y = findViewById<View>(R.id.bottomEdge).y + findViewById<View>(R.id.bottomEdge).height - findViewById<View>(R.id.bottomLeft).height

        // Right edge x plus its width equals the rectangle's right, so a 30-wide corner with right
        // 400 lands at x 370.
        findViewById<View>(R.id.bottomRight).x = findViewById<View>(R.id.rightEdge).x + findViewById<View>(R.id.rightEdge).width - findViewById<View>(R.id.bottomRight).width
        findViewById<View>(R.id.bottomRight).y = findViewById<View>(R.id.bottomEdge).y + findViewById<View>(R.id.bottomEdge).height - findViewById<View>(R.id.bottomRight).height

        findViewById<View>(R.id.topRight).x = findViewById<View>(R.id.rightEdge).x + findViewById<View>(R.id.rightEdge).width - findViewById<View>(R.id.topRight).width
        findViewById<View>(R.id.topRight).y = findViewById<View>(R.id.topEdge).y
    }

    private fun initMotionListeners() {
        // Events that produce no command are still consumed by returning true, so the renderer
        // keeps receiving the rest of the gesture.
        renderer.setOnTouchListener { _: View, event: MotionEvent ->
            event.toCommand(renderer.currentRect)?.let { command ->
                motionHandler.execute(command)
            }
            true
        }
    }

    // Corner ids passed to the scale controller: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right
    private fun initEdgesTouchListeners() {
        findViewById<View>(R.id.topLeft).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !event.isMultiTouch()) {
                scaleController.onEdgeTouched(1)
            }
            // Returning false leaves the event unconsumed by this listener, so the view's normal
            // touch handling still runs.
            false
        }

        findViewById<View>(R.id.topRight).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !event.isMultiTouch()) {
                scaleController.onEdgeTouched(2)
            }
            false
        }

        findViewById<View>(R.id.bottomLeft).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !event.isMultiTouch()) {
                scaleController.onEdgeTouched(3)
            }
            false
        }

        findViewById<View>(R.id.bottomRight).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !event.isMultiTouch()) {
                scaleController.onEdgeTouched(4)
            }
            false
        }
    }
}
