/*
 * Runs a 200 by 100 pixel DrawEngine inside a bare Robolectric activity with native graphics,
 * drives it with synthetic touches or replayed paths, and checks both the listener callbacks and
 * the pixels it renders. The listener turns each callback into a string in events and keeps the
 * last reported ViewSize, so tests can compare call order and arguments as plain lists. setUp sets
 * a green background, a red pen and the widths 6 and 20, which the tests see as the pen and eraser
 * widths. It then idles the main looper so layout and the size report have run before any test.
 */
package com.cysalor.drawingengine

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.data.model.ViewSize
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.listener.DrawEngineListener
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction
import com.cysalor.drawingengine.presentation.view.DrawEngine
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
class DrawEngineTest {

    private val events = mutableListOf<String>()
    private var reportedSize: ViewSize? = null
    private lateinit var engine: DrawEngine

    private val listener = object : DrawEngineListener {
        override fun onTouchDown(eraserType: EraserType?, id: Int, x: Float, y: Float, color: Int, strokeWidth: Float) {
            events += "down $eraserType $x,$y $color $strokeWidth"
        }
        override fun onTouchMove(x: Float, y: Float) { events += "move $x,$y" }
        // isCancel is not recorded, so a cancelled lift and a normal lift give the same entry.
        override fun onTouchUp(isCancel: Boolean, x: Float, y: Float) { events += "up $x,$y" }
        override fun newViewSize(viewSize: ViewSize) { reportedSize = viewSize }
    }

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        engine = DrawEngine(activity)
        activity.setContentView(engine, ViewGroup.LayoutParams(200, 100))
        engine.initDrawEngine(listener, false)
        // A cleared pixel shows this background; a pixel painted white would not.
        engine.setDrawBackground(ColorDrawable(Color.GREEN))
        engine.setPenColor(Color.RED)
        engine.setStroke(6f, 20f)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The first point is sent as DOWN, the last as UP and any point between them as MOVE, so five
     * points give down, three moves and up. With a single point, index 0 is also lastIndex and the
     * DOWN branch wins, so no UP is sent.
     */
    private fun stroke(vararg points: Pair<Float, Float>) = points.forEachIndexed { index, (x, y) ->
        val action = when (index) {
            0 -> MotionEvent.ACTION_DOWN
            points.lastIndex -> MotionEvent.ACTION_UP
            else -> MotionEvent.ACTION_MOVE
        }
        engine.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /**
     * Renders the whole view into a new ARGB_8888 bitmap on every call, so the colour read back
     * reflects the engine's current state and compares exactly with Color constants.
     */
    private fun pixel(x: Int, y: Int): Int {
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        engine.draw(Canvas(bitmap))
        return bitmap.getPixel(x, y)
    }

    private fun horizontalStroke() = stroke(20f to 50f, 60f to 50f, 100f to 50f, 140f to 50f, 150f to 50f)

    @Test
    fun strokeIsDrawnOnTheBitmapAndReportedWithItsPoints() {
        assertEquals(ViewSize(200, 100, 0), reportedSize)
        horizontalStroke()

        assertEquals(listOf("down null 20.0,50.0 ${Color.RED} 6.0", "move 60.0,50.0", "move 100.0,50.0",
            "move 140.0,50.0", "up 150.0,50.0"), events)
        assertEquals(Color.RED, pixel(80, 50))
        assertEquals(Color.GREEN, pixel(80, 20))
    }

    @Test
    fun eraserClearsThePixelsItCrosses() {
        horizontalStroke()
        engine.setEraser(EraserType.ALL)
        stroke(80f to 10f, 80f to 40f, 80f to 60f, 80f to 90f, 80f to 95f)

        // The horizontal stroke filled events[0] to events[4], so the eraser's down is the sixth
        // entry; it reports the eraser type, white and the eraser width of 20.
        assertEquals("down ALL 80.0,10.0 ${Color.WHITE} 20.0", events[5])
        assertEquals(Color.GREEN, pixel(80, 50))
        // The eraser ran down x = 80, which is 40 px from this point and beyond its half width of
        // 10, so the line keeps its red here.
        assertEquals(Color.RED, pixel(40, 50))
    }

    @Test
    fun receivedPathsAreReplayedWithTheirOwnPenAndTheLocalPenIsKept() {
        // A received path with id 7, blue and width 8 runs along y = 20; onDrawAction is expected
        // to return that id.
        val id = engine.onDrawAction(PathPlayAction(7, Color.BLUE, 8f,
            mutableListOf(PointDraw(20f, 20f), PointDraw(100f, 20f), PointDraw(180f, 20f), PointDraw(190f, 20f)), null))
        assertEquals(7, id)
        assertEquals(Color.BLUE, pixel(100, 20))

        engine.onDrawAction(PathPlayAction(8, Color.BLACK, 10f,
            mutableListOf(PointDraw(100f, 5f), PointDraw(100f, 15f), PointDraw(100f, 25f), PointDraw(100f, 35f)), EraserType.ALL))
        // The vertical erasing path at x = 100 crosses the blue line at (100, 20), while (60, 20)
        // lies 40 px away from it.
        assertEquals(Color.GREEN, pixel(100, 20))
        assertEquals(Color.BLUE, pixel(60, 20))

        // Replaying is expected to leave the local pen as it was (red, width 6) and to call no
        // listener method, so nothing is echoed back as a local touch.
        assertEquals(Color.RED, engine.getPenColor())
        assertEquals(6f, engine.getStroke())
        assertEquals(emptyList<String>(), events)
    }
}
