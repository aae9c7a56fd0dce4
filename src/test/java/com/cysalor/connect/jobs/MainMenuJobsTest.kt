/*
 * Drives the signed-in app through AppHost: the popup menu opened from the user name, changing the
 * language, signing out, push-token registration with the backend, and incoming push messages.
 * Every test begins with signIn in setUp and ends by closing the host and asserting that nothing
 * crashed. Menu items come from Robolectric's latest popup window and alerts from shownDialog.
 * Each tap runs the app clock until its condition holds, so the steps run in a fixed order.
 */
package com.cysalor.connect.jobs

import android.app.NotificationManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.cloudmessaging.presentation.CloudMessagingService
import com.cysalor.connect.AppHost
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The educator's menu (language, sign-out) and push messages, after Mona signs in. */
@RunWith(RobolectricTestRunner::class)
class MainMenuJobsTest {

    private val host = AppHost()
    /**
     * A getter, so each read fetches the preferences again. Mode 0 is MODE_PRIVATE, and the file
     * name matches the one BackendGraph wires.
     */
    private val prefs get() = host.app.getSharedPreferences("CysalorTutoringEducator", 0)

    @Before
    fun setUp() = host.signIn()

    @After
    fun tearDown() {
        host.close()
        assertEquals(emptyList<Throwable>(), host.crashes)
    }

    private fun openMenu() = host.tap(R.id.userNameTv)

    /**
     * Reads from the most recently shown popup, so after reopening the menu it sees the new one.
     */
    private fun menuItem(id: Int): View = shadowOf(host.app).latestPopupWindow.contentView.findViewById(id)

    @Test
    fun chosenLanguageIsSavedAndTheAppRestartsInIt() {
        // Keeps the current MainActivity so the restart can be recognised later as a different
        // instance.
        val main = host.current
        openMenu()
        host.tap({ menuItem(R.id.containerLanguage) }) { shownDialog?.findViewById<View>(R.id.rvLanguages) != null }
        // Picks the second language row, which must bring up the restart confirmation that names
        // the new language.
        host.tap({ shownDialog!!.findViewById<RecyclerView>(R.id.rvLanguages).findViewHolderForAdapterPosition(1)?.itemView }) {
            shownDialog?.message == "The app will restart to change the language to العربية."
        }
        // Waits for a MainActivity that is not the saved instance, meaning the activity was
        // recreated.
        host.press(DialogInterface.BUTTON_POSITIVE) { host.current.let { it is MainActivity && it !== main } }
        assertEquals("ar", prefs.getString("Language", null))
        openMenu()
        assertEquals("العربية", (menuItem(R.id.txtLanguage) as TextView).text)
    }

    @Test
    fun signingOutReturnsToSignIn() {
        openMenu()
        host.tap({ menuItem(R.id.containerSignout) }) { shownDialog?.message == "Are you sure you want to sign out?" }
        host.press(DialogInterface.BUTTON_POSITIVE) { host.current is SignInActivity }
        // Sign-out leaves the error line empty and removes the stored "StudentData" key.
        assertEquals("", host.text(R.id.txtError))
        assertFalse(prefs.contains("StudentData"))
    }

    @Test
    fun pushTokenIsRegisteredWhileSignedIn() {
        // After sign-in the backend holds exactly one registration, carrying user 1001, the app
        // name and the current Firebase token.
        val registration = host.backend.registrations().single()
        assertEquals(listOf("1001", "connect", FirebaseMessaging.getInstance().token.result),
            listOf("userId", "appName", "token").map { registration.get(it).asString })
        openMenu()
        host.tap({ menuItem(R.id.containerSignout) }) { shownDialog != null }
        // Confirming sign-out must remove that registration, and the press waits until the backend
        // list is empty.
        host.press(DialogInterface.BUTTON_POSITIVE) { host.backend.registrations().isEmpty() }
    }

    @Test
    fun pushMessageIsShownAsANotification() {
        // Creates the service through Robolectric and calls onMessageReceived directly.
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        // The message's "id" value is also the id the notification is looked up under, so each
        // push can be found by the number passed in.
        fun push(id: Int) = service.onMessageReceived(RemoteMessage(mapOf("Title" to "Algebra", "Message" to "Starts soon", "id" to "$id")))
            .let { notifications.getNotification(id) }
        val shown = push(7)
        // The title and text come from the "Title" and "Message" data keys, and the notification
        // is expected on channel "2".
        assertEquals(listOf("Algebra", "Starts soon", "2"), listOf(shadowOf(shown).contentTitle, shadowOf(shown).contentText, shown.channelId))
        // With the app in the foreground a tap opens nothing new; with the app closed, the main screen.
        assertNull(shadowOf(shown.contentIntent).savedIntent.component)
        // The back press closes the main screen and the 100 ms run lets that finish, so push 8
        // arrives with the app closed.
        host.current!!.onBackPressed()
        host.run(100)
        assertEquals(MainActivity::class.java.name, shadowOf(push(8).contentIntent).savedIntent.component?.className)
    }
}
