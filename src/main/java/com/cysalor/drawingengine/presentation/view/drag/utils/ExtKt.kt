/*
 * Geometry helpers for dragging and resizing views turn views, touch events and corners into
 * Points and Rects, and build or move Rects around a fixed corner, a centre or a container. Every
 * helper that branches on an EdgePoint throws IllegalArgumentException for values outside 1..4.
 * Resizing helpers work on a RectF copy and roundOut back to a Rect, so results can grow by a
 * pixel. createRectWithRatioInto chains centerInside with the enlarge*WithRatio helpers, and the
 * corner-anchored scale chains getEdgeCoordinates with getRectFromXY.
 */
package com.cysalor.drawingengine.presentation.view.drag.utils

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

// Corner index in [1,4]: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right
typealias EdgePoint = Int

/**
 * Returns a fresh Rect from getDrawingRect, in the view's own coordinates rather than screen
 * coordinates.
 */
fun View.generateDrawingRect(): Rect {
    val outRect = Rect()
    getDrawingRect(outRect)
    return outRect
}

/**
 * Screen-space bounds: a view at screen (100,200) sized 50x40 gives Rect(100,200,150,240).
 */
fun View.generateRawDrawingRect(): Rect {
    val coordinates = IntArray(2)
    getLocationOnScreen(coordinates)
    return Rect(coordinates[0], coordinates[1], width + coordinates[0], height + coordinates[1])
}

/**
 * Builds an edgeSize square whose corner `edge` sits on `point`, so the square extends away from
 * that corner; edge 1, point (10,10), size 5 gives Rect(10,10,15,15).
 */
fun getSquareFromXY(edge: EdgePoint, point: Point, edgeSize: Int): Rect {
    val leftX = point.x - edgeSize
    val rightX = point.x + edgeSize
    val topY = point.y - edgeSize
    val bottomY = point.y + edgeSize
    return when (edge) {
        4 -> Rect(leftX, topY, point.x, point.y)
        2 -> Rect(leftX, point.y, point.x, bottomY)
        3 -> Rect(point.x, topY, rightX, point.y)
        1 -> Rect(point.x, point.y, rightX, bottomY)
        else -> {
            throw IllegalArgumentException("edge is not defined as valid square point required [1,4] but found $edge")
        }
    }
}

/**
 * Same corner rule as getSquareFromXY with separate sizes; edge 4, point (100,80), width 40,
 * height 20 gives Rect(60,60,100,80).
 */
fun getRectFromXY(edge: EdgePoint, point: Point, width: Int, height: Int): Rect {
    val leftX = point.x - width
    val rightX = point.x + width
    val topY = point.y - height
    val bottomY = point.y + height
    return when (edge) {
        4 -> Rect(leftX, topY, point.x, point.y)
        2 -> Rect(leftX, point.y, point.x, bottomY)
        3 -> Rect(point.x, topY, rightX, point.y)
        1 -> Rect(point.x, point.y, rightX, bottomY)
        else -> {
            throw IllegalArgumentException("edge is not defined as valid square point required [1,4] but found $edge")
        }
    }
}


/**
 * Square of half-side paddingSize centred on the point: (5,5) with 2 gives Rect(3,3,7,7).
 */
fun Point.withPadding(paddingSize: Int): Rect {
    val leftX = this.x - paddingSize
    val rightX = this.x + paddingSize
    val topY = this.y - paddingSize
    val bottomY = this.y + paddingSize
    return Rect(leftX, topY, rightX, bottomY)
}

fun Point.asRect(): Rect = withPadding(1)

/**
 * Each point is tested as a 2x2 box, so a point lying on this rect's border fails because its box
 * sticks out by one; with no points the result is true.
 */
fun Rect.contains(vararg points: Point): Boolean {
    points.forEach {
        if (!this.contains(it.asRect()))
            return false
    }
    return true
}


/**
 * Uses the view's x and y truncated to Int plus its size, so the corner is in parent coordinates.
 */
fun View.getEdgePoint(edgePosition: EdgePoint): Point {
    val rightEdge = this.x.toInt() + this.width
    val bottomEdge = this.y.toInt() + this.height
    return when (edgePosition) {
        1 -> Point(this.x.toInt(), this.y.toInt())
        3 -> Point(this.x.toInt(), bottomEdge)
        2 -> Point(rightEdge, this.y.toInt())
        4 -> Point(rightEdge, bottomEdge)
        else -> {
            throw IllegalArgumentException("edgePosition is not defined as valid square point required [1,4] but found $edgePosition")
        }
    }
}

/**
 * Same corners as getEdgePoint but in screen coordinates.
 */
fun View.getRawEdgePoint(edgePosition: EdgePoint): Point {
    val rawDrawingRect = generateRawDrawingRect()
    return when (edgePosition) {
        1 -> Point(rawDrawingRect.left, rawDrawingRect.top)
        3 -> Point(rawDrawingRect.left, rawDrawingRect.bottom)
        2 -> Point(rawDrawingRect.right, rawDrawingRect.top)
        4 -> Point(rawDrawingRect.right, rawDrawingRect.bottom)
        else -> {
            throw IllegalArgumentException("edgePosition is not defined as valid square point required [1,4] but found $edgePosition")
        }
    }
}

/**
 * Euclidean distance: (0,0) to (3,4) is 5.0.
 */
fun Point.distanceFrom(other: Point): Double {
    return sqrt((other.x - this.x).toDouble().pow(2) + (other.y - this.y).toDouble().pow(2))
}

fun Rect.calculateDiagonalLength(): Double {
    return Point(this.left, this.top).distanceFrom(Point(this.right, this.bottom))
}

/**
 * Coordinates of the first pointer, truncated toward zero.
 */
fun MotionEvent.point(): Point {
    return Point(this.x.toInt(), this.y.toInt())
}

/**
 * Reads pointer index 1, so it needs at least two pointers; check isMultiTouch first.
 */
fun MotionEvent.point1(): Point {
    return Point(this.getX(1).toInt(), this.getY(1).toInt())
}

fun MotionEvent.rawPoint(): Point {
    return Point(this.rawX.toInt(), this.rawY.toInt())
}

/**
 * Diagonally opposite corner: 1 and 4 swap, as do 2 and 3.
 */
fun EdgePoint.oppositeSquareEdge(): EdgePoint {
    return when (this) {
        4 -> 1
        3 -> 2
        2 -> 3
        1 -> 4
        else -> {
            throw IllegalArgumentException("position is not defined as valid square edge required [1,4] but found $this")
        }
    }
}

/**
 * Width grows about the centre by scale, then height is recomputed from the new width and
 * fixedRatio. Width 100, height 50, scale 1.5, ratio 2: left and right move by 25 each, height
 * diff 25 truncates to 12 per side, giving 150x74. A scale of 1 returns an unchanged copy even if
 * the ratio differs.
 */
fun Rect.scale(scale: Float, fixedRatio: Float): Rect {
    val rect = Rect(this)
    if (scale != 1f) {
        val widthDiff = (rect.width() * scale) - rect.width()
        rect.right += widthDiff.toInt() / 2
        rect.left -= widthDiff.toInt() / 2
        val heightDiff = (rect.width() / fixedRatio) - rect.height()
        rect.bottom += heightDiff.toInt() / 2
        rect.top -= heightDiff.toInt() / 2
    }
    return rect
}

/**
 * Keeps corner `edge` fixed and grows away from it: Rect(0,0,100,50), scale 2, ratio 2, edge 4
 * gives Rect(-100,-50,100,50). A scale of 1 returns the receiver itself, not a copy.
 */
fun Rect.scale(scale: Float, fixedRatio: Float, edge: EdgePoint): Rect {
    if (scale != 1f) {
        val newW = this.width() * scale
        val newH = newW / fixedRatio
        Log.d("EXT", "scale: factor=[$scale] ration=[$fixedRatio] oldW=[${this.width()}] oldH=[${this.height()}] newW=[$newW] newH=[$newH]")
        return getRectFromXY(edge, this.getEdgeCoordinates(edge), newW.roundToInt(), newH.roundToInt())
    }
    return this
}

/**
 * Insets each side by half the amount; roundOut can widen the result: Rect(0,0,10,10).shrink(3,3)
 * gives Rect(1,1,9,9), not 7 wide.
 */
fun Rect.shrink(enlargeWidthBy: Float, enlargeHeightBy: Float): Rect {
    val tempRectF = RectF(this)
    tempRectF.left += enlargeWidthBy / 2f
    tempRectF.right -= enlargeWidthBy / 2f
    tempRectF.top += enlargeHeightBy / 2f
    tempRectF.bottom -= enlargeHeightBy / 2f
    val tempRect = Rect()
    tempRectF.roundOut(tempRect)
    return tempRect
}

/**
 * Rect(0,0,10,10).enlarge(3,3) gives sides at -1.5 and 11.5, which roundOut makes
 * Rect(-2,-2,12,12).
 */
fun Rect.enlarge(enlargeWidthBy: Float, enlargeHeightBy: Float): Rect {
    val tempRectF = RectF(this)
    tempRectF.left -= enlargeWidthBy / 2f
    tempRectF.right += enlargeWidthBy / 2f
    tempRectF.top -= enlargeHeightBy / 2f
    tempRectF.bottom += enlargeHeightBy / 2f
    val tempRect = Rect()
    tempRectF.roundOut(tempRect)
    return tempRect
}

/**
 * Widens about the centre, then sets height so width/height equals ratio; an empty rect at the
 * origin with 100 and ratio 2 becomes Rect(-50,-25,50,25).
 */
fun Rect.enlargeWidthWithRatio(enlargeWidthBy: Float, ratio: Float): Rect {
    val tempRectF = RectF(this)
    tempRectF.left -= enlargeWidthBy / 2f
    tempRectF.right += enlargeWidthBy / 2f
    val deltaH = ((tempRectF.width() / ratio) - tempRectF.height())
    tempRectF.top -= deltaH / 2f
    tempRectF.bottom += deltaH / 2f
    val tempRect = Rect()
    tempRectF.roundOut(tempRect)
    return tempRect
}

/**
 * Mirror of enlargeWidthWithRatio: grows height, then derives width as height times ratio.
 */
fun Rect.enlargeHeightWithRatio(enlargeHeightBy: Float, ratio: Float): Rect {
    val tempRectF = RectF(this)
    tempRectF.top -= enlargeHeightBy / 2f
    tempRectF.bottom += enlargeHeightBy / 2f
    val deltaW = ((tempRectF.height() * ratio) - tempRectF.width())
    tempRectF.left -= deltaW / 2f
    tempRectF.right += deltaW / 2f
    val tempRect = Rect()
    tempRectF.roundOut(tempRect)
    return tempRect
}


/**
 * Starts from an empty rect at the container's centre, then fills the limiting side minus 10
 * pixels. Container (0,0,200,100), ratio 4: the container ratio 2 is below 4, so width 190 and
 * height 47.5 give Rect(5,26,195,74).
 */
fun createRectWithRatioInto(containerRect: Rect, ratio: Float): Rect {
    val newRect = Rect().centerInside(containerRect)
    return if (containerRect.ratio() < ratio)
        newRect.enlargeWidthWithRatio(containerRect.width().toFloat() - 10, ratio)
    else
        newRect.enlargeHeightWithRatio(containerRect.height().toFloat() - 10, ratio)
}


/**
 * Float division, so a zero height yields Infinity or NaN instead of throwing.
 */
fun Bitmap.ratio() = this.width.toFloat() / this.height

fun Rect.ratio() = this.width().toFloat() / this.height()

fun MotionEvent.isMultiTouch() = this.pointerCount > 1

fun MotionEvent.isSingleTouch() = !this.isMultiTouch()

/**
 * Corner lookup that getRectFromXY inverts, which lets scale keep this corner in place.
 */
fun Rect.getEdgeCoordinates(edge: EdgePoint): Point {
    return when (edge) {
        1 -> Point(this.left, this.top)
        3 -> Point(this.left, this.bottom)
        2 -> Point(this.right, this.top)
        4 -> Point(this.right, this.bottom)
        else -> {
            throw IllegalArgumentException("position is not defined as valid square edge required [1,4] but found $edge")
        }
    }
}

/**
 * Shifts without resizing; left/top are fixed before right/bottom, so a rect wider than the
 * container ends flush right and overflows on the left. Container (0,0,100,100) and
 * Rect(-20,10,30,40) give Rect(0,10,50,40).
 */
fun Rect.translateInside(containerRect: Rect): Rect {

    val tempRect = Rect(this)

    if (tempRect.left < containerRect.left) {
        tempRect.apply {
            right += (containerRect.left - tempRect.left)
            left = containerRect.left
        }
    }
    if (tempRect.right > containerRect.right) {
        tempRect.apply {
            left -= (tempRect.right - containerRect.right)
            right = containerRect.right
        }
    }
    if (tempRect.top < containerRect.top) {
        tempRect.apply {
            bottom += (containerRect.top - tempRect.top)
            top = containerRect.top
        }
    }
    if (tempRect.bottom > containerRect.bottom) {
        tempRect.apply {
            top -= (tempRect.bottom - containerRect.bottom)
            bottom = containerRect.bottom
        }
    }

    return tempRect
}

/**
 * Keeps this rect's size and puts its anchor corner on the same corner of translateRect.
 */
fun Rect.translateByRect(translateRect: Rect, anchorEdge: EdgePoint) = when (anchorEdge) {
    1 -> Rect(translateRect.left, translateRect.top, translateRect.left + this.width(), translateRect.top + this.height())
    2 -> Rect(translateRect.right - this.width(), translateRect.top, translateRect.right, translateRect.top + this.height())
    3 -> Rect(translateRect.left, translateRect.bottom - this.height(), translateRect.left + this.width(), translateRect.bottom)
    4 -> Rect(translateRect.right - this.width(), translateRect.bottom - this.height(), translateRect.right, translateRect.bottom)
    else -> {
        throw IllegalArgumentException("position is not defined as valid square edge required [1,4] but found $anchorEdge")
    }
}

/**
 * Subtracts dx and dy, so positive values move left or up, then clamps like translateInside:
 * Rect(10,10,30,30) with dx 20 in (0,0,100,100) gives Rect(0,10,20,30).
 */
fun Rect.translateBy(dx: Int, dy: Int, coordinateRect: Rect) = Rect(this).apply {
    left -= dx
    right -= dx
    top -= dy
    bottom -= dy

    if (coordinateRect.left > this.left) {
        this.right += coordinateRect.left - this.left
        this.left = coordinateRect.left
    }
    if (coordinateRect.right < this.right) {
        this.left -= this.right - coordinateRect.right
        this.right = coordinateRect.right
    }
    if (coordinateRect.top > this.top) {
        this.bottom += coordinateRect.top - this.top
        this.top = coordinateRect.top
    }
    if (coordinateRect.bottom < this.bottom) {
        this.top -= this.bottom - coordinateRect.bottom
        this.bottom = coordinateRect.bottom
    }
}

/**
 * Keeps the size and centres on the container's exact centre; an odd size difference leaves half
 * pixels that roundOut widens, so a 3x3 rect in (0,0,10,10) becomes Rect(3,3,7,7).
 */
fun Rect.centerInside(containerRect: Rect): Rect {
    val tempRectF = RectF(this)

    val left = containerRect.exactCenterX() - this.width() / 2f
    val top = containerRect.exactCenterY() - this.height() / 2f

    tempRectF.left = left
    tempRectF.top = top

    tempRectF.right = left + this.width()
    tempRectF.bottom = top + this.height()

    return Rect().apply {
        tempRectF.roundOut(this)
    }
}
