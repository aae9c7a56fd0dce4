/*
 * Tests the live session around the whiteboard: the call for Agora (501) and Millicast (502), the
 * elapsed and countdown timers, the close and end dialogs, messages to students, app status in
 * Firestore, a lost connection, the toolbar's auto-hide, crash reporting and the student count.
 * host.run advances the app's clock by the given milliseconds, so minute-long timers run without
 * real waiting. Every test opens its session through WhiteboardSession, and tearDown closes it so
 * calls and screens end before the next test.
 */
package com.cysalor.connect.modules.whiteboard

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session's call, timers, status and its end, for Agora (501) and Millicast (502). */
@RunWith(RobolectricTestRunner::class)
class WhiteboardSessionJobsTest {
    private val session = WhiteboardSession()
    private val host = session.host
    private val tools get() = session.board.binding.whiteboardToolsBar

    @After
    fun tearDown() = session.close()

    /**
     * Reads the text of a TextView inside this view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theEducatorBroadcastsOnAgora() {
        session.open(501)
        assertEquals(View.VISIBLE, tools.toolsTimeView.visibility)
        // The Agora channel is named after the session id, and the educator joins it as a
        // broadcaster.
        assertEquals("501" to Constants.CLIENT_ROLE_BROADCASTER, RtcEngine.current!!.channel to RtcEngine.current!!.clientRole)
    }

    @Test
    fun theEducatorPublishesOnMillicast() {
        session.open(502)
        val subscribe = Request.Builder().url("${host.backend.baseUrl}/api/director/subscribe")
            .post("""{"streamAccountId":"riverside-live","streamName":"session502-educator"}""".toRequestBody("application/json".toMediaType())).build()
        // A 200 from the stub's subscribe endpoint for "session502-educator" shows that the
        // educator's stream is being published.
        assertEquals(200, OkHttpClient().newCall(subscribe).execute().use { it.code })
    }

    @Test
    fun theElapsedTimeCountsUp() {
        session.open(501)
        // 65 seconds in, the elapsed minutes read "01".
        host.run(65_000)
        assertEquals("01", tools.toolsTimeView.text(R.id.tvCountDownTimerMinutes))
    }

    @Test
    fun theCountdownEndsTheSessionAtZero() {
        session.open(502)
        host.run(1_000)
        // One second after opening, session 502's countdown shows 01:00.
        assertEquals("01" to "00", tools.toolsTimeView.text(R.id.tvCountDownTimerMinutes) to tools.toolsTimeView.text(R.id.tvCountDownTimerSeconds))
        host.run(61_000)
        // Another 61 seconds runs the countdown past zero, and the session-ended dialog appears.
        assertEquals(session.board.getString(R.string.sessionEndedMessage), session.answer(DialogInterface.BUTTON_POSITIVE))
        // Confirming it sets the session's status on the backend to 3.
        session.waitFor { host.backend.session(502)!!.statusId == 3 }
    }

    @Test
    fun theCountdownsEndReplacesAnOpenCloseConfirmation() {
        session.open(502)
        session.click(tools.whiteboardCloseIBtn)
        host.run(62_000)
        // The close confirmation is still open when the countdown ends, and the session-ended
        // message is the dialog that gets answered.
        assertEquals(session.board.getString(R.string.sessionEndedMessage), session.answer(DialogInterface.BUTTON_POSITIVE))
        session.waitFor { host.current is MainActivity }
    }

    @Test
    fun closingAsksThenLeavesTheCallAndReturnsToTheSessions() {
        session.open(501)
        session.click(tools.whiteboardCloseIBtn)
        // The negative answer cancels, and the board stays open for the next close.
        assertEquals(session.board.getString(R.string.endSessionMessage), session.answer(DialogInterface.BUTTON_NEGATIVE))
        session.click(tools.whiteboardCloseIBtn)
        session.answer(DialogInterface.BUTTON_POSITIVE)
        // Confirming the close is followed by the session-ended message, and only then does the
        // app return to the sessions list.
        assertEquals(session.board.getString(R.string.sessionEndedMessage), session.answer(DialogInterface.BUTTON_POSITIVE))
        session.waitFor { host.current is MainActivity }
        // After leaving there is no channel, whether or not an engine still exists.
        assertEquals(null, RtcEngine.current?.channel)
    }

    @Test
    fun studentsHearTheEducatorLeaveWhenTheScreenIsDestroyed() {
        session.open(501)
        // A student's client joins the session's ActionsChannel and records everything it hears
        // from then on.
        val heard = with(session) { student("2001", "ActionsChannel").single().heard() }
        host.destroyTop()
        heard.awaitCount(1)
        // Destroying the screen sends {"a":7} to the students.
        assertEquals("""{"a":7}""", heard.values().first())
    }

    @Test
    fun foregroundAndBackgroundReachFirestore() {
        session.open(501)
        // App state is stored per user under the session's Events document, ordered by timestamp.
        val statuses = FirebaseFirestore.getInstance().collection("501").document("Events").collection("Users").document("1001").collection("AppStatus")
        fun states() = statuses.orderBy("timestamp").get().result.documents.map { it.data!!["appState"] }
        val before = states().size
        host.homeAndBack(1_000)
        // A trip home and back adds two entries, first BACKGROUND and then FOREGROUND.
        session.waitFor { states().size == before + 2 }
        assertEquals(listOf("BACKGROUND", "FOREGROUND"), states().drop(before))
    }

    @Test
    fun aLostConnectionBlocksTheBoardUntilRejoinedAndASecondDeviceEndsIt() {
        val board = session.open(501)
        RtcEngine.current!!.interruptConnection()
        session.waitFor { board.binding.blockingView.isShowing }
        // While the connection is down, the blocking view shows msg_connection_lost.
        assertEquals(board.getString(R.string.msg_connection_lost), board.binding.blockingView.text(R.id.tvLoadingMsg))
        RtcEngine.current!!.restoreConnection()
        session.waitFor { !board.binding.blockingView.isShowing }
        // A second hub login with the educator's own id 1001 brings up the different-devices
        // dialog.
        session.student("1001")
        assertEquals(board.getString(R.string.msg_reason_different_devices), session.answer(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun noRejoinWithinThreeMinutesEndsTheSession() {
        val board = session.open(501)
        RtcEngine.current!!.interruptConnection()
        session.waitFor { board.binding.blockingView.isShowing }
        // 180 seconds, three minutes, without reconnecting ends the session with
        // msg_failed_to_connect.
        host.run(180_000)
        assertEquals(board.getString(R.string.msg_failed_to_connect), session.answer(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun theToolbarHidesAfterFiveSeconds() {
        session.open(501)
        val container = tools.clToolsContainer!!
        // 5.1 seconds, just past the five-second hide delay.
        host.run(5_100)
        assertEquals(View.GONE, container.visibility)
        session.click(tools.whiteboardFullScreenIBtn)
        // The full-screen button brings the toolbar back, and it hides again after another five
        // seconds.
        assertEquals(View.VISIBLE, container.visibility)
        host.run(5_100)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun aCrashIsReportedAndEndsTheApp() {
        val board = session.open(501)
        val crash = IllegalStateException("crash on the board")
        // The exception is thrown on the main thread while that thread is running a posted task.
        board.binding.root.post { throw crash }
        host.run(100)
        assertEquals(crash, FirebaseCrashlytics.getInstance().recordedExceptions.last())
        assertEquals("1001", FirebaseCrashlytics.getInstance().recordedUserId)
        // Crashlytics recorded the exception with user 1001, and no activity is left running.
        assertEquals(null, host.current)
    }

    @Test
    fun theStudentsViewCountsTheSessionsStudents() {
        val board = session.open(501)
        session.click(tools.whiteboardOpenStudentsIBtn)
        session.click(board.binding.studentsView.findViewById(R.id.tabStudents))
        // Waits until the students tab shows "3 students" for session 501.
        session.waitFor { board.binding.studentsView.text(R.id.txtStudentsCount) == "3 students" }
    }
}
