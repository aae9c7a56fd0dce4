/*
 * Resizes the image by dragging one of its numbered edges while keeping the bitmap's aspect ratio.
 * On construction it builds an initial rect, places it with centerInside against the parent and
 * hands it straight to Scalable. onEdgeTouched must run before dragging: the stored clicked edge
 * enables execute and holds the lock until onReleaseLock resets both edges to -1. Each Moving
 * command turns the finger's distance from the clicked edge's coordinates into a scale factor.
 * That factor is applied only if its direction suits the edge, it differs from 1 by more than the
 * minimum step, and the result stays inside the parent and above 20% of the initial size.
 */
package com.cysalor.drawingengine.presentation.view.drag.controller

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect

import com.cysalor.drawingengine.presentation.view.drag.MotionCommand
import com.cysalor.drawingengine.presentation.view.drag.MotionExecutor
import com.cysalor.drawingengine.presentation.view.drag.utils.calculateDiagonalLength
import com.cysalor.drawingengine.presentation.view.drag.utils.centerInside
import com.cysalor.drawingengine.presentation.view.drag.utils.contains
import com.cysalor.drawingengine.presentation.view.drag.utils.createRectWithRatioInto
import com.cysalor.drawingengine.presentation.view.drag.utils.distanceFrom
import com.cysalor.drawingengine.presentation.view.drag.utils.getEdgeCoordinates
import com.cysalor.drawingengine.presentation.view.drag.utils.isSingleTouch
import com.cysalor.drawingengine.presentation.view.drag.utils.oppositeSquareEdge
import com.cysalor.drawingengine.presentation.view.drag.utils.point
import com.cysalor.drawingengine.presentation.view.drag.utils.ratio
import com.cysalor.drawingengine.presentation.view.drag.utils.scale

import kotlin.math.abs

class ScaleController(
    originalBitmap: Bitmap,
    private val parentRect: Rect,
    private val scalable: Scalable
) : MotionExecutor {

    companion object {
        const val IMAGE_TO_BOARD_RATIO = 0.6f
        const val EDGE_SCALE_MIN_STEP_SIZE = 0.01f

        const val MIN_SCALING_RATIO = 0.2f
    }

    private val originalRatio = originalBitmap.ratio()

    /**
     * -1 means no edge is held; anchoredEdge is passed to scale so that the opposite edge stays
     * fixed.
     */
    private var anchoredEdge = -1
    private var clickedEdge = -1

    /**
     * Kotlin initializes properties in declaration order, so originalRatio, which
     * resizeImageRectIntoBoard reads, must be declared above this line.
     */
    private val initialRect: Rect = resizeImageRectIntoBoard(originalBitmap).centerInside(parentRect)

    /**
     * Runs after initialRect is set, so Scalable receives a callback during construction, before
     * any touch.
     */
    init {
        scalable.onScale(initialRect)
    }

    /**
     * While an edge is held, FirstTouch and other commands are consumed with true, but only Moving
     * changes the size.
     */
    override fun execute(command: MotionCommand): Boolean {
        return when {
            canHandle(command) -> {
                if (command is MotionCommand.Moving) {
                    startScaling(command)
                }
                true
            }
            else -> false
        }
    }

    private fun canHandle(command: MotionCommand): Boolean {
        return hasTouchedEdge() && command.event.isSingleTouch()
    }

    override fun isLockAcquired(): Boolean {
        return hasTouchedEdge()
    }

    /**
     * The anchor is the edge opposite to the touched one, taken from oppositeSquareEdge.
     */
    fun onEdgeTouched(edge: Int) {
        clickedEdge = edge
        anchoredEdge = edge.oppositeSquareEdge()
    }

    fun fillIntoParent() {
        val rect = createRectWithRatioInto(parentRect, originalRatio)
        scalable.onScale(rect)
    }

    fun recenterInParent() {
        scalable.onScale(initialRect)
    }

    override fun onReleaseLock() {
        anchoredEdge = -1
        clickedEdge = -1
    }

    private fun hasTouchedEdge(): Boolean {
        return clickedEdge != -1
    }

    private fun startScaling(command: MotionCommand) {
        val scaleFactor = getScaleFactor(command.imageRect, command.event.point())

        val rect = command.imageRect.scale(
            scaleFactor,
            originalRatio,
            anchoredEdge
        )

        // A factor of exactly 1f, which getScaleFactor returns for a rejected direction, fails the
        // step test, so nothing is sent.
        if (isScaleFactorWithinRange(scaleFactor) && isValidScaledRect(rect)
        ) {
            scalable.onScale(rect)
        }
    }

    private fun isScaleFactorWithinRange(scaleFactor: Float): Boolean {
        // For example, 1.005 is ignored as jitter and 1.02 is applied.
        return abs(scaleFactor - 1) > EDGE_SCALE_MIN_STEP_SIZE
    }

    private fun isValidScaledRect(newRect: Rect): Boolean {
        // Integer widths are divided by a Float, so this is real division: with an initial width
        // of 500, a new width of 99 gives 0.198 and is rejected.
        return parentRect.contains(newRect) && newRect.width() / initialRect.width()
            .toFloat() > MIN_SCALING_RATIO &&
                newRect.height() / initialRect.height().toFloat() > MIN_SCALING_RATIO
    }

    /**
     * The rect's diagonal length L is the reference. For a point at distance d from the clicked
     * edge's coordinates, a point inside the rect gives (L-d)/L and a point outside gives (L+d)/L.
     * For L=500 and d=50 these are 0.9 and 1.1. The result then has to match the grow or shrink
     * direction allowed for the edge.
     */
    private fun getScaleFactor(rect: Rect, toPoint: Point): Float {
        val squareLength = rect.calculateDiagonalLength()
        val begin = rect.getEdgeCoordinates(clickedEdge)
        val scaleType = getScaleType(begin, toPoint, clickedEdge)

        val distance = toPoint.distanceFrom(begin)
        val scaleFactor = if (rect.contains(toPoint)) {
            ((squareLength - distance) / squareLength).toFloat()
        } else {
            ((squareLength + distance) / squareLength).toFloat()
        }
        return if (scaleType.isValid(scaleFactor)) scaleFactor else 1f
    }

    private fun getScaleType(begin: Point, end: Point, edge: Int): MotionScaleType {
        // An equal x or y yields NONE here, which also keeps inWhatDirection from reaching its
        // throwing branch.
        return if (begin.x == end.x || begin.y == end.y) {
            MotionScaleType.NONE
        } else {
            when (inWhatDirection(begin, end)) {
                Direction.TopLeft -> {
                    when (edge) {
                        1 -> MotionScaleType.UP
                        4 -> MotionScaleType.DOWN
                        else -> MotionScaleType.NONE
                    }
                }
                Direction.TopRight -> {
                    when (edge) {
                        2 -> MotionScaleType.UP
                        3 -> MotionScaleType.DOWN
                        else -> MotionScaleType.NONE
                    }
                }
                Direction.BottomLeft -> {
                    when (edge) {
                        3 -> MotionScaleType.UP
                        2 -> MotionScaleType.DOWN
                        else -> MotionScaleType.NONE
                    }
                }
                Direction.BottomRight -> {
                    when (edge) {
                        4 -> MotionScaleType.UP
                        1 -> MotionScaleType.DOWN
                        else -> MotionScaleType.NONE
                    }
                }
            }
        }
    }

    /**
     * Each case accepts only factors on its own side of 1; NONE rejects every factor.
     */
    enum class MotionScaleType {
        UP {
            override fun isValid(scaleFactor: Float): Boolean {
                return scaleFactor > 1f
            }
        },
        DOWN {
            override fun isValid(scaleFactor: Float): Boolean {
                return scaleFactor < 1f
            }
        },
        NONE {
            override fun isValid(scaleFactor: Float): Boolean {
                return false
            }
        };

        abstract fun isValid(scaleFactor: Float): Boolean
    }

    private fun resizeImageRectIntoBoard(originalBitmap: Bitmap): Rect {
        // if image can completely fit into board, return the original bitmap size
        if (originalBitmap.width <= parentRect.width() && originalBitmap.height <= parentRect.height()) {
            return Rect(0, 0, originalBitmap.width, originalBitmap.height)
        }

        val width: Float
        val height: Float

        // if image ratio is landscape, fit its width to the board
        if (originalRatio > 1) {
            // For a 1000-wide parent and a 2000x1000 bitmap: width 600, factor 0.3, height 300.
            width = parentRect.width() * IMAGE_TO_BOARD_RATIO
            val factor = width / originalBitmap.width
            height = originalBitmap.height * factor
        } else {
            // otherwise fit its height to the board
            height = parentRect.height() * IMAGE_TO_BOARD_RATIO
            val factor = height / originalBitmap.height
            width = originalBitmap.width * factor
        }

        // Fractional sizes are truncated by toInt.
        return Rect(0, 0, width.toInt(), height.toInt())
    }

    /**
     * Screen y grows downward, so a larger end.y counts as bottom. The caller must rule out equal
     * coordinates.
     */
    private fun inWhatDirection(begin: Point, end: Point): Direction {
        return when {
            begin.x < end.x && begin.y < end.y -> {
                // Bottom right
                Direction.BottomRight
            }
            begin.x < end.x && begin.y > end.y -> {
                // top right
                Direction.TopRight
            }
            begin.x > end.x && begin.y < end.y -> {
                // Bottom left
                Direction.BottomLeft
            }
            begin.x > end.x && begin.y > end.y -> {
                // top left
                Direction.TopLeft
            }
            else -> {
                throw IllegalStateException("some thing wrong in cases".toString())
            }
        }
    }

    enum class Direction {
        TopLeft, TopRight, BottomLeft, BottomRight
    }

    interface Scalable {
        fun onScale(newRect: Rect)
    }
}
