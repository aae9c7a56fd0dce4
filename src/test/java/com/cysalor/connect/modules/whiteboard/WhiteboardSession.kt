package com.cysalor.connect.modules.whiteboard

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cysalor.connect.AppHost
import com.cysalor.connect.R
import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.jobs.MONA
import com.cysalor.connect.jobs.paid
import com.cysalor.connect.jobs.row
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import com.cysalor.sessionlibrary.message.ChatRoom
import com.cysalor.sessionlibrary.message.data.source.ChatLogin
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import io.agora.rtc.RtcEngine
import io.reactivex.subscribers.TestSubscriber
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in educator (Mona, 1001) past the payment gate, who opens a session from the sessions list as
 * the user does; the app's host runs the rest (it grants the microphone and storage the app asks for).
 * Students join the messaging hub with their own clients, as the other side of the lesson.
 */
class WhiteboardSession(val host: AppHost = AppHost()) {

    lateinit var board: WhiteboardActivity
        private set
    val sessionId: String get() = board.intent.getStringExtra("SESSION_NAME_KEY")!!
    private val students = mutableListOf<ChatLogin>()

    /** Opens session [id] and waits until it has started (the tools are enabled). */
    fun open(id: Long): WhiteboardActivity {
        val user = UserEntity("1001", "mona.educator", "Mona", "Adel", MONA)
        UserCache(AppModule.provideSharedPreference(host.app)).saveUserData(Gson().toJson(UserWithPortalIdEntity(user, "7")))
        host.launch()
        host.paid()
        return join(id)
    }

    /** From the sessions list: the session's start or join button, then the whiteboard until it has started. */
    fun join(id: Long): WhiteboardActivity {
        waitFor(15_000) { host.row(id)?.findViewById<View>(R.id.btnSessionPositive)?.isShown == true }
        click(host.row(id)!!.findViewById(R.id.btnSessionPositive))
        waitFor(30_000) { (host.current as? WhiteboardActivity)?.binding?.whiteboardToolsBar?.whiteboardToolsDisableFL?.visibility == View.GONE }
        board = host.current as WhiteboardActivity
        return board
    }

    /** Runs the app's clock until [condition] holds, for at most [millis] of real time, giving the stand-ins' own threads real time between steps. */
    fun waitFor(millis: Long = 10_000, condition: () -> Boolean) {
        if (!host.runUntil(millis) { condition().also { if (!it) Thread.sleep(20) } }) throw AssertionError("the wait ran out on ${host.screen()}")
    }

    /** A tap, after the 600 ms that the app's click debounce asks between taps. */
    fun click(view: View) {
        host.run(700)
        view.performClick()
        host.run(100)
    }

    /** Taps the button of the dialog on top ([DialogInterface.BUTTON_POSITIVE] ...) and returns its message. */
    fun answer(button: Int): String {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        dialog.getButton(button).performClick()
        host.run(100)
        return message
    }

    /** One finger stroke on the board through [points]. */
    fun stroke(vararg points: Pair<Float, Float>) = points.forEachIndexed { index, (x, y) ->
        val action = when (index) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        board.binding.whiteboardDrawingEngine.dispatchTouchEvent(MotionEvent.obtain(0, index * 50L, action, x, y, 0))
        host.run(50)
    }

    /** Runs [action] and returns the [count] drawing actions it stored, once they are there. */
    fun sent(count: Int = 1, action: () -> Unit): List<Map<String, Any?>> {
        val before = actions().size
        action()
        waitFor { actions().size >= before + count }
        return actions().drop(before)
    }

    /** The drawing actions stored for this session, in id order. */
    fun actions(): List<Map<String, Any?>> = FirebaseFirestore.getInstance().collection(sessionId).document("Drawing")
        .collection("Actions").orderBy("id").get().result.documents.map { it.data!! }

    /** A student's own client on the messaging hub, joined to the session's [channels] ("ChatChannel", "ActionsChannel"). */
    fun student(id: String, vararg channels: String): List<ChatRoom> {
        val login = ChatLogin(host.app).also { it.login(id, "rtm-$id").blockingGet() }
        students += login
        return channels.map { channel -> ChatRoom(login, host.app).also { it.createChannel("$channel:$sessionId").blockingGet() } }
    }

    /** What a student's room hears from now on. */
    fun ChatRoom.heard(): TestSubscriber<String> = hasMessage().map { it.message }.test()

    /** The screen goes and its call ends before the host closes, so that nothing of it runs on in the next test. */
    fun close() {
        students.forEach { it.logout().blockingGet() }
        if (host.current is WhiteboardActivity) host.destroyTop()
        if (::board.isInitialized) host.runUntil {
            (RtcEngine.current == null && host.backend.millicast.viewers("session$sessionId-students") == 0).also { if (!it) Thread.sleep(20) }
        }
        repeat(5) { host.run(100).also { Thread.sleep(20) } }
        host.close()
    }
}
