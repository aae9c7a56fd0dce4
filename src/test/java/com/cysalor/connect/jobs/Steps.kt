package com.cysalor.connect.jobs

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.AppHost
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import org.robolectric.shadows.ShadowDialog

/** What a user does and sees, on the activity on top of [AppHost]. */
fun <T : View> AppHost.view(id: Int): T = current!!.findViewById(id)

fun AppHost.text(id: Int): String = view<TextView>(id).text.toString()

fun AppHost.type(id: Int, text: String) = view<TextView>(id).setText(text)

/** Runs the app's clock until [condition] holds, for at most 20 s of real time (the backend answers in real time). */
fun AppHost.await(condition: () -> Boolean) = runUntil(20_000, condition)

/** Taps the view [find] gives (after the 600 ms the app's click guard wants), then runs until [answered]. */
fun AppHost.tap(find: () -> View?, answered: () -> Boolean = { true }) {
    run(700)
    check(await { find() != null }) { "nothing to tap on ${screen()}" }
    find()!!.performClick()
    run(100)
    check(await(answered)) { "no answer to the tap on ${screen()}" }
}

fun AppHost.tap(id: Int, answered: () -> Boolean = { true }) = tap({ view(id) }, answered)

/** The dialog showing last, if it still shows. */
val shownDialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

val Dialog.message: String get() = findViewById<TextView>(android.R.id.message).text.toString()

/** Presses [button] (DialogInterface.BUTTON_POSITIVE ...) of the alert showing. */
fun AppHost.press(button: Int, answered: () -> Boolean = { true }) = tap({ (shownDialog as AlertDialog).getButton(button) }, answered)

/** The billing answers paid, as only a test may make it. */
fun AppHost.paid() {
    backend.server.createContext("/status") { exchange ->
        val body = """{"status":"active","overdueInvoicesCount":0,"pendingInvoicesCount":0}""".toByteArray()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}

const val MONA = "mona.educator@riverside.school.test"

/** From the launcher, Mona signs in (the billing answering paid) and sees her sessions. */
fun AppHost.signIn() {
    launch()
    run(3100)
    paid()
    type(R.id.emailEt, MONA)
    tap(R.id.verifyEmailBtn) { current?.findViewById<View>(R.id.signInPasswordEt) != null }
    type(R.id.signInPasswordEt, "chalkboard")
    tap(R.id.signInBtn) { current is MainActivity && row(501) != null }
}

private val AppHost.list get() = current?.findViewById<RecyclerView>(R.id.sessionsRecyclerView)

/** The sessions listed, by id. */
fun AppHost.sessions(): List<Long> = list?.adapter?.run { (0 until itemCount).map { getItemId(it) } }.orEmpty()

/** A session's row, once laid out; asking scrolls the list to it. */
fun AppHost.row(sessionId: Long): View? = list?.findViewHolderForItemId(sessionId)?.itemView
    ?: null.also { sessions().indexOf(sessionId).takeIf { it >= 0 }?.let { list!!.scrollToPosition(it) } }
