/*
 * Plays the students' side of a whiteboard session against the educator's screen, all through the
 * WhiteboardSession harness. Each test opens session 501 or 502, lets students join named
 * channels, sends JSON messages as them and then waits for the screen, the host backend or the
 * educator's outgoing messages to reflect it. The openStudents, row, status and icon helpers read
 * the students list: they find a row by its exact name and report which drawable resources its
 * status dot and action button were created from. Because the UI updates asynchronously, checks
 * run inside session.waitFor, and the session is closed after each test.
 */
package com.cysalor.connect.modules.whiteboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.databinding.ItemStudentStatusBinding
import io.agora.rtc.RtcEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The students' side of session 501 (Agora) and 502 (Millicast), as the educator's screen shows it. */
@RunWith(RobolectricTestRunner::class)
class WhiteboardStudentsJobsTest {
    /**
     * JUnit creates a new instance of the class for each test, so every test gets its own session,
     * which tearDown closes.
     */
    private val session = WhiteboardSession()
    /**
     * This is a getter, not a stored value, so every use reads session.board afresh; the tests
     * only reach it after session.open.
     */
    private val tools get() = session.board.binding.whiteboardToolsBar
    private val students get() = session.board.binding.studentsView

    @After
    fun tearDown() = session.close()

    /** The students list on screen, open on its students tab. */
    private fun openStudents() {
        // The students button has to open the list before its students tab exists to be clicked.
        session.click(tools.whiteboardOpenStudentsIBtn)
        session.click(students.findViewById(R.id.tabStudents))
    }

    /**
     * Only rows the RecyclerView currently has as children are searched, so a name that is not
     * laid out yet gives null; callers therefore use ?. and wrap the lookup in waitFor.
     */
    private fun row(name: String): ItemStudentStatusBinding? {
        val list = students.findViewById<RecyclerView>(R.id.whiteboardStudentsRecyclerV)
        return (0 until list.childCount).map { ItemStudentStatusBinding.bind(list.getChildAt(it)) }.firstOrNull { it.txtStudentName.text == name }
    }

    /**
     * Index 0 of the relative compound drawables is the start drawable; the shadow gives the
     * resource id it was built from, to compare with the online and offline shapes.
     */
    private fun ItemStudentStatusBinding.status() = shadowOf(txtStudentName.compoundDrawablesRelative[0]).createdFromResId

    /**
     * Gives null while the action button is not VISIBLE, so a hidden button never matches an icon
     * id.
     */
    private fun ItemStudentStatusBinding.icon() = studentAction.takeIf { it.visibility == View.VISIBLE }?.let { shadowOf(it.drawable).createdFromResId }

    @Test
    fun aStudentsChatMessageShowsInTheMessages() {
        session.open(501)
        // Destructuring keeps the first channel handle that student returns.
        val (chat) = session.student("1002", "ChatChannel")
        chat.sendMessage("""{"n":"Omar Said","m":"Is x equal to 3?"}""").blockingGet()
        session.click(tools.whiteboardOpenStudentsIBtn)
        val messages = students.findViewById<RecyclerView>(R.id.rvMessages)
        // Waits for the single message row to be bound before its text is read.
        session.waitFor { messages.childCount == 1 }
        assertTrue(messages.getChildAt(0).findViewById<TextView>(R.id.txtChatMessage).text.toString().contains("Is x equal to 3?"))
    }

    @Test
    fun studentsGoOnlineAndOfflineAndALeavingStudentLeavesTheSession() {
        session.open(501)
        openStudents()
        // Student 2001 is listed as offline before joining any channel.
        session.waitFor { row("Laila Fathy")?.status() == R.drawable.shape_student_offline_status }
        val (chat) = session.student("2001", "ChatChannel")
        // Joining the chat channel alone is enough to turn the dot online.
        session.waitFor { row("Laila Fathy")?.status() == R.drawable.shape_student_online_stuatus }
        chat.leaveChannel().blockingGet()
        session.waitFor { row("Laila Fathy")?.status() == R.drawable.shape_student_offline_status }
        // Leaving also removes the student from session 501 on the host backend, not just from the
        // screen.
        session.waitFor { session.host.backend.session(501)!!.students.none { it.studentId == 2001L } }
    }

    @Test
    fun aRaisedHandIsUnmutedThenMuted() {
        session.open(501)
        val (_, actions) = session.student("2001", "ChatChannel", "ActionsChannel")
        // heard is called inside the session's scope and records what arrives on this student's
        // actions channel.
        val heard = with(session) { actions.heard() }
        openStudents()
        // A message with a=1 is the raised hand, so the row should show the hand icon.
        actions.sendMessage("""{"a":1,"n":"Laila Fathy"}""").blockingGet()
        session.waitFor { row("Laila Fathy")?.icon() == R.drawable.ic_hand }
        // The first click on a raised hand sends a=2 and switches the icon to mute, so the second
        // click sends a=3.
        session.click(row("Laila Fathy")!!.studentAction)
        session.waitFor { row("Laila Fathy")?.icon() == R.drawable.ic_mute_student }
        session.click(row("Laila Fathy")!!.studentAction)
        heard.awaitCount(2)
        // takeLast(2) ignores any earlier traffic on the channel; the outgoing messages add the
        // student id as si.
        assertEquals(listOf("""{"a":2,"si":"2001","n":"Laila Fathy"}""", """{"a":3,"si":"2001","n":"Laila Fathy"}"""), heard.values().takeLast(2))
    }

    @Test
    fun theEducatorListensToAnActiveStudentOnMillicast() {
        session.open(502)
        val (_, actions) = session.student("2003", "ChatChannel", "ActionsChannel")
        val heard = with(session) { actions.heard() }
        // The student joining session 502 counts as one viewer of that session's students stream
        // on the stub Millicast.
        assertEquals(1, session.host.backend.millicast.viewers("session502-students"))
        actions.sendMessage("""{"a":10,"n":"Nour Hany"}""").blockingGet()
        // Listening either connects or, past its 20 s, tells the student it failed (9).
        session.host.run(21_000)
        // No message starting with a=9 means listening did not fail.
        assertTrue(heard.values().none { it.startsWith("""{"a":9""") })
    }

    @Test
    fun theMicMutesAndUnmutes() {
        session.open(501)
        session.click(tools.whiteboardMuteIBtn)
        // The button's selected state and the RtcEngine's local audio mute are expected to change
        // together.
        session.waitFor { tools.whiteboardMuteIBtn.isSelected && RtcEngine.current!!.isLocalAudioMuted }
        session.click(tools.whiteboardMuteIBtn)
        session.waitFor { !tools.whiteboardMuteIBtn.isSelected && !RtcEngine.current!!.isLocalAudioMuted }
    }

    @Test
    fun raisedHandsAndMessagesAreCountedUntilTheListOpens() {
        session.open(501)
        val (chat, actions) = session.student("2001", "ChatChannel", "ActionsChannel")
        actions.sendMessage("""{"a":1,"n":"Laila Fathy"}""").blockingGet()
        // The counter appears with the raised hand as its first count.
        session.waitFor { tools.tvRaiseCounter.visibility == View.VISIBLE && tools.tvRaiseCounter.text == "1" }
        chat.sendMessage("""{"n":"Laila Fathy","m":"Can I answer?"}""").blockingGet()
        // A chat message adds to the same counter, so one raised hand plus one message reads 2.
        session.waitFor { tools.tvRaiseCounter.text == "2" }
        session.click(tools.whiteboardOpenStudentsIBtn)
        // Opening the students list hides the counter at once, with no wait.
        assertTrue(tools.tvRaiseCounter.visibility != View.VISIBLE)
    }

    @Test
    fun theTalkingStudentIsNamedOnTheBoard() {
        val board = session.open(501)
        val (_, actions) = session.student("2001", "ChatChannel", "ActionsChannel")
        actions.sendMessage("""{"a":13,"n":"Laila Fathy"}""").blockingGet()
        // A message with a=13 names its sender on the board.
        session.waitFor { board.binding.tvTalkingStudent.visibility == View.VISIBLE }
        assertEquals("Laila Fathy", board.binding.tvTalkingStudent.text.toString())
    }
}
