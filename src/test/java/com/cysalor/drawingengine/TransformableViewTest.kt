/*
 * Places a TransformableView built from a 100 by 50 bitmap in a 400 by 300 FrameLayout that has
 * already been laid out, draws the window once, and then drives drag and corner gestures through
 * dispatchTouchEvent. Each test checks the view's rectangle, its new position or the size of its
 * transformed bitmap.
 */
package com.cysalor.drawingengine

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cysalor.drawingengine.presentation.view.drag.view.TransformableView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransformableViewTest {

    private lateinit var view: TransformableView

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent, ViewGroup.LayoutParams(400, 300))
        shadowOf(Looper.getMainLooper()).idle()
        view = TransformableView.create(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), parent)
        parent.addView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // A frame: the first draw places the edges and corners around the image.
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(gesture: Long, action: Int, x: Float, y: Float) {
        // downTime and eventTime are both set to the gesture number, so every event of one gesture
        // shares its downTime.
        view.dispatchTouchEvent(MotionEvent.obtain(gesture, gesture, action, x, y, 0))
    }

    @Test
    fun dragMovesTheImageAndStopsAtTheParentsEdge() {
        // The view starts centred: (400 - 100) / 2 = 150 and (300 - 50) / 2 = 125.
        assertEquals(Rect(150, 125, 250, 175), view.getRect())
        touch(1, MotionEvent.ACTION_DOWN, 200f, 150f)
        touch(1, MotionEvent.ACTION_MOVE, 240f, 170f)
        // A move of +40, +20 from the touch down shifts left and top to 150 + 40 = 190 and 125 +
        // 20 = 145.
        assertEquals(190 to 145, view.newXPos to view.newYPos)

        for (x in listOf(280f, 320f, 360f)) touch(1, MotionEvent.ACTION_MOVE, x, 170f)
        // Unchecked, the move to x = 360 would put the left edge at 310 and the right edge at 410;
        // the rectangle is expected to stop with its right edge on the parent's 400.
        assertEquals(Rect(300, 145, 400, 195), view.getRect())
    }

    @Test
    fun cornerDragScalesFromTheOppositeCornerKeepingTheRatioInsideTheParent() {
        // Inside the bottom-right handle; the move goes out along the diagonal.
        touch(2, MotionEvent.ACTION_DOWN, 245f, 170f)
        touch(2, MotionEvent.ACTION_MOVE, 295f, 195f)
        // The top-left corner stays at (150, 125), and the new size keeps the image's 2 : 1 ratio.
        assertEquals(Rect(150, 125, 294, 197), view.getRect())
        assertEquals(144 to 72, view.transformedBitmap.width to view.transformedBitmap.height)

        // A step that would leave the parent is refused.
        touch(2, MotionEvent.ACTION_MOVE, 399f, 299f)
        assertEquals(Rect(150, 125, 294, 197), view.getRect())
    }
}
