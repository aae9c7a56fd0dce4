/*
 * Drives the whiteboard of session 501 through WhiteboardSession as the user would, with taps,
 * finger strokes and dialog answers, and reads back what was stored in Firestore under the session
 * id. Each stored action is a map whose key "a" gives its kind: 1 is a stroke, 2 a clear and 3 an
 * image. A stroke also carries "c" (its colour), "t" (1 for the pen, 2 for the eraser) and "p"
 * (its points), and an image carries "i" (its name, size and position). The session is closed
 * after every test, so no screen or call leaks into the next one.
 */
package com.cysalor.connect.modules.whiteboard

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.whiteboard.insertImage.presentation.view.InsertImageDialog
import com.cysalor.connect.modules.whiteboard.presentation.view.dialog.MaterialsDialog
import com.cysalor.drawingengine.presentation.view.drag.view.TransformableView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the educator does on the board of session 501 reaches Firestore, and comes back on rejoin. */
@RunWith(RobolectricTestRunner::class)
class WhiteboardBoardJobsTest {
    private val session = WhiteboardSession()
    /**
     * A getter, because the board exists only once open has run.
     */
    private val tools get() = session.board.binding.whiteboardToolsBar

    @After
    fun tearDown() = session.close()

    @Test
    fun aRedStrokeReachesFirestoreWithItsPoints() {
        session.open(501)
        // Picks the red pen before drawing.
        session.click(tools.whiteboardPensView.findViewById(R.id.dashboardRedPV))
        // sent waits until exactly this stroke is stored and returns its document.
        val stroke = session.sent { session.stroke(10f to 20f, 30f to 40f, 50f to 60f) }.single()
        // Kind 1 (stroke), colour "#E53935" and type 1 (pen).
        assertEquals(listOf(1L, "#E53935", 1L), listOf(stroke["a"], stroke["c"], stroke["t"]))
        // Points come back from Firestore as doubles, so 10f is read as 10.0.
        assertEquals(listOf(10.0 to 20.0, 30.0 to 40.0, 50.0 to 60.0), (stroke["p"] as List<*>).map { (it as Map<*, *>)["x"] to it["y"] })
    }

    @Test
    fun anEraserStrokeIsSentAsAnEraser() {
        session.open(501)
        // sent(2) waits until both strokes are stored: one drawn before switching to the eraser
        // and one after.
        val strokes = session.sent(2) {
            session.stroke(10f to 20f, 30f to 40f)
            session.click(tools.whiteboardPensView.findViewById(R.id.whiteboardEraseImageIBtn))
            session.stroke(10f to 20f, 30f to 40f)
        }
        // The first stroke is stored with type 1, the eraser stroke with type 2.
        assertEquals(listOf(1L, 2L), strokes.map { it["t"] })
    }

    @Test
    fun clearAllAfterConfirmationReachesFirestore() {
        session.open(501)
        // A stroke is drawn first so the board has something to clear.
        session.stroke(10f to 20f, 30f to 40f)
        session.click(tools.whiteboardClearAllIBtn)
        // answer returns the dialog's message, which has to be msg_clear_all, and the positive
        // button confirms the clear.
        val clear = session.sent { assertEquals(session.board.getString(R.string.msg_clear_all), session.answer(DialogInterface.BUTTON_POSITIVE)) }.single()
        assertEquals(2L, clear["a"])
        // The Drawing document's lastClearId moves to the id of the clear action.
        session.waitFor { FirebaseFirestore.getInstance().collection("501").document("Drawing").get().result.data!!["lastClearId"] == clear["id"] }
    }

    @Test
    fun anImageFromTheAttachmentsIsMovedScaledAndInserted() {
        val board = session.open(501)
        session.click(tools.whiteboardMaterialsImageIBtn)
        // Dialogs are looked up by the tag they were shown with, their class's simple name.
        val materials = board.supportFragmentManager.findFragmentByTag(MaterialsDialog::class.simpleName) as MaterialsDialog
        session.click(materials.binding.materialsInsertImageTv)
        session.waitFor { board.supportFragmentManager.findFragmentByTag(InsertImageDialog::class.simpleName) != null }
        val images = board.supportFragmentManager.findFragmentByTag(InsertImageDialog::class.simpleName)!!
        session.click(images.requireView().findViewById(R.id.btnInsertImage))
        // The add-image actions become visible once the preview is on the board.
        session.waitFor { board.binding.layoutAddImage.whiteboardAddingImageActions.visibility == View.VISIBLE }
        // The preview is the only TransformableView among the drawing area's children.
        val preview = (0 until board.binding.whiteboardParentOfDrawing.childCount).map { board.binding.whiteboardParentOfDrawing.getChildAt(it) }
            .filterIsInstance<TransformableView>().single()
        val before = preview.getRect()
        // Drags from the preview's centre by (-10, -20), with down, move and up all in the same
        // gesture.
        preview.dispatchTouchEvent(MotionEvent.obtain(1, 1, MotionEvent.ACTION_DOWN, before.exactCenterX(), before.exactCenterY(), 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(1, 2, MotionEvent.ACTION_MOVE, before.exactCenterX() - 10, before.exactCenterY() - 20, 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(1, 3, MotionEvent.ACTION_UP, before.exactCenterX() - 10, before.exactCenterY() - 20, 0))
        // The new position is the old top-left corner shifted by the same (-10, -20).
        assertEquals(before.left - 10 to before.top - 20, preview.newXPos to preview.newYPos)
        // The first expand tap enlarges the preview.
        session.click(board.binding.layoutAddImage.whiteboardImageExpand)
        val placed = preview.getRect()
        assertTrue(placed.width() > before.width())
        // A second tap gives the image its first size back, and a third fills the board again.
        session.click(board.binding.layoutAddImage.whiteboardImageExpand)
        // The second tap restores the original width.
        assertEquals(before.width(), preview.getRect().width())
        session.click(board.binding.layoutAddImage.whiteboardImageExpand)
        // The third tap brings back exactly the enlarged rectangle.
        assertEquals(placed, preview.getRect())
        // Tapping "add" stores a single image action.
        val image = session.sent { session.click(board.binding.layoutAddImage.whiteboardAddingImage) }.single()
        assertEquals(3L, image["a"])
        val name = board.attachmentsViewModel.uiModel.value!!.images.first().imageName
        // "i" holds the attachment's name, the placed size as Long values and its left/top as
        // Double values, taken from the enlarged rectangle.
        assertEquals(mapOf("n" to name, "w" to placed.width().toLong(), "h" to placed.height().toLong(), "x" to placed.left.toDouble(), "y" to placed.top.toDouble()), image["i"])
        // After insertion the add-image actions are hidden again.
        assertFalse(board.binding.layoutAddImage.whiteboardAddingImageActions.visibility == View.VISIBLE)
    }

    @Test
    fun theDrawingIsReplayedOnRejoin() {
        session.open(501)
        session.stroke(10f to 20f, 30f to 40f)
        session.click(tools.whiteboardCloseIBtn)
        // The first positive answer confirms ending the session and the second dismisses the
        // session-ended message, the same sequence WhiteboardSessionJobsTest uses.
        session.answer(DialogInterface.BUTTON_POSITIVE)
        session.answer(DialogInterface.BUTTON_POSITIVE)
        session.waitFor { session.host.current is MainActivity }
        val rejoined = session.join(501)
        // Waits until the rejoined screen reports that it holds the replayed drawing.
        session.waitFor { rejoined.mDrawingViewModel.hasBoardDrawing }
        session.click(tools.whiteboardClearAllIBtn)
        // Clear-all asks for confirmation on the rejoined board, as it did after a stroke in
        // clearAllAfterConfirmationReachesFirestore.
        assertTrue(rejoined.confirmAlertDialog?.isShowing == true)
    }
}
