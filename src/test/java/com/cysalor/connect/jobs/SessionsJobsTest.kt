/*
 * Exercises the sessions list on the main screen against the stub backend: how rows show each
 * state, pull-to-refresh, starting and joining sessions, attachment download with cancel,
 * cancelling sessions, and the sign-out when billing stops answering paid. Tests change the
 * backend directly, for example a session's statusId, a removed context or a replaced attachment
 * handler, and then act through AppHost, waiting on conditions. In these assertions status 2
 * follows a start, 3 takes a session off the list and 4 follows a cancel.
 */
package com.cysalor.connect.jobs

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cysalor.connect.AppHost
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.util.concurrent.CountDownLatch

/** The main screen and the sessions list, after Mona signs in from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SessionsJobsTest {

    private val host = AppHost()

    @Before
    fun setUp() = host.signIn()

    @After
    fun tearDown() {
        host.close()
        assertEquals(emptyList<Throwable>(), host.crashes)
    }

    /**
     * Null until the row is laid out. row() scrolls the list toward it, so tap's waiting loop
     * eventually finds it.
     */
    private fun button(sessionId: Long, id: Int) = host.row(sessionId)?.findViewById<TextView>(id)

    /**
     * Pulls the list down. The layout calls its listener once the spinner's animation ends on a drawn
     * frame, which Robolectric doesn't draw: the test calls that listener as the layout would.
     */
    private fun pullToRefresh(answered: () -> Boolean) {
        val layout = host.view<SwipeRefreshLayout>(R.id.sessionsSwipeToRefresh)
        // Setting the spinner first puts the layout in the same state a real pull would before the
        // listener runs.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // check throws IllegalStateException with this message if the 20 s wait runs out.
        check(host.await(answered)) { "the list didn't refresh" }
    }

    @Test
    fun mainScreenShowsTheEducatorAndGetsPermissions() {
        assertEquals("Mona", host.text(R.id.userNameTv))
        host.tap(R.id.userNameTv)
        val menu = shadowOf(host.app).latestPopupWindow
        assertTrue(menu.isShowing)
        assertEquals(MONA, menu.contentView.findViewById<TextView>(R.id.txtEmail).text)
        assertEquals("English", menu.contentView.findViewById<TextView>(R.id.txtLanguage).text)
        val main = host.current as MainActivity
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.containerTabsFragment) is SessionsFragment)
        // Both permissions must already be granted once the main screen is showing.
        listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .forEach { assertEquals(PackageManager.PERMISSION_GRANTED, main.checkSelfPermission(it)) }
    }

    @Test
    fun sessionsListShowsEachStateRefreshesAndEmpties() {
        // The ongoing session 502 offers Join and hides Cancel, while the upcoming 501 offers
        // Start and Cancel.
        assertEquals("Ongoing", host.row(502)!!.findViewById<TextView>(R.id.txtSessionStatus).text)
        assertEquals("Join now", button(502, R.id.btnSessionPositive)!!.text)
        assertEquals(View.GONE, button(502, R.id.btnSessionCancel)!!.visibility)
        assertEquals("Start now", button(501, R.id.btnSessionPositive)!!.text)
        assertEquals("Cancel session", button(501, R.id.btnSessionCancel)!!.text)
        // The session ends elsewhere; pulling the list down brings the change.
        host.backend.session(501)!!.statusId = 3
        // With 501 at status 3, the refreshed list must be exactly 502 then 503.
        pullToRefresh { host.sessions() == listOf(502L, 503L) }
        listOf(502L, 503L).forEach { host.backend.session(it)!!.statusId = 3 }
        // The empty-state view only exists once no sessions are left.
        pullToRefresh { host.current!!.findViewById<TextView>(R.id.txtEmptyState) != null }
        assertEquals("You have no upcoming sessions.", host.text(R.id.txtEmptyState))
    }

    @Test
    fun startingAnUpcomingSessionOpensTheWhiteboard() {
        host.tap({ button(503, R.id.btnSessionPositive) }) { host.current is WhiteboardActivity }
        assertEquals(2, host.backend.session(503)!!.statusId)
    }

    @Test
    fun joiningTheOngoingSessionOpensTheWhiteboard() {
        host.tap({ button(502, R.id.btnSessionPositive) }) { host.current is WhiteboardActivity }
        assertNotNull(host.backend.session(502)!!.lastJoin)
    }

    @Test
    fun attachmentDownloadShowsProgressCanBeCancelledAndIsUnzipped() {
        // The zip comes in two halves, the second once the test lets it.
        val zip = URL("${host.backend.baseUrl}/attachments/9001.zip").readBytes()
        val rest = CountDownLatch(1)
        // The replacement handler announces the full length but writes only the first half,
        // flushes it, and then blocks on the latch. For a 1001-byte zip that is 500 bytes now and
        // 501 later.
        host.backend.server.createContext("/attachments/") { exchange ->
            exchange.sendResponseHeaders(200, zip.size.toLong())
            exchange.responseBody.use {
                it.write(zip, 0, zip.size / 2)
                it.flush()
                rest.await()
                it.write(zip, zip.size / 2, zip.size - zip.size / 2)
            }
        }
        // Reads 0 while no dialog shows, so the range 1..99 means the download is partly done.
        fun progress() = shownDialog?.findViewById<ProgressBar>(R.id.progressHorizontal)?.progress ?: 0
        host.tap({ button(501, R.id.btnSessionPositive) }) { progress() in 1..99 }
        // Cancelling closes the dialog and leaves the app on the main screen, with the session's
        // status unchanged at 1.
        host.tap({ shownDialog!!.findViewById(R.id.btnCancelPreparing) }) { shownDialog == null }
        assertTrue(host.current is MainActivity)
        assertEquals(1, host.backend.session(501)!!.statusId)

        // The second download blocks at the same half. countDown releases every thread waiting on
        // the latch, including the first handler.
        host.tap({ button(501, R.id.btnSessionPositive) }) { progress() in 1..99 }
        rest.countDown()
        assertTrue(host.await { host.current is WhiteboardActivity })
        // The unzipped attachment must be in the session's folder under filesDir.
        assertTrue(File(host.app.filesDir, "sessions/501/attachments/images/page1.png").isFile)
    }

    @Test
    fun upcomingSessionIsCancelledUnlessItHasStarted() {
        host.tap({ button(503, R.id.btnSessionCancel) }) { shownDialog != null }
        assertEquals("Cancel this session? Your students will be told.", shownDialog!!.message)
        host.press(DialogInterface.BUTTON_POSITIVE) { 503L !in host.sessions() }
        // The cancelled session goes to status 4 on the backend and disappears from the list.
        assertEquals(4, host.backend.session(503)!!.statusId)
        // Started elsewhere meanwhile, the list still offers to cancel it; the server refuses.
        host.backend.session(501)!!.statusId = 2
        // The list was not refreshed, so 501 still shows its Cancel button although the backend
        // now has it started.
        host.tap({ button(501, R.id.btnSessionCancel) }) { shownDialog != null }
        host.press(DialogInterface.BUTTON_POSITIVE) { shownDialog?.message?.startsWith("This session can no longer") == true }
        // The refused cancel leaves 501 in the list.
        assertTrue(501L in host.sessions())
    }

    @Test
    fun unpaidAccountIsSignedOutWithThePaymentMessage() {
        // Removes the paid answer that signIn mounted, so the next billing check sees the account
        // as unpaid.
        host.backend.server.removeContext("/status")
        // A refresh is enough to run the billing check that shows the payment dialog.
        pullToRefresh { shownDialog != null }
        assertEquals(host.app.getString(R.string.msg_payment_deactivated), shownDialog!!.message)
        host.press(DialogInterface.BUTTON_POSITIVE) { host.current is SignInActivity }
        assertEquals(host.app.getString(R.string.payment_blocked_msg), host.text(R.id.txtError))
        assertFalse(host.app.getSharedPreferences("CysalorTutoringEducator", 0).contains("StudentData"))
    }
}
