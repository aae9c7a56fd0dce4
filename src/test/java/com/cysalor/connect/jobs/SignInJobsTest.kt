/*
 * Walks the sign-in screen from a fresh launch: the email step's checks, the password step,
 * creating a first password, and the forgot-password link. Each test first launches the app and
 * runs its clock 3100 ms, until SignInActivity is on top. Tests that must get past the email step
 * call host.paid() before verifying, because without it the billing check blocks them.
 */
package com.cysalor.connect.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cysalor.connect.AppHost
import com.cysalor.connect.R
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in steps from the launcher, as an educator goes through them. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    private val host = AppHost()

    @Before
    fun setUp() {
        host.launch()
        // Runs the app clock past launch so that the first screen hands over to SignInActivity,
        // which the next line requires.
        host.run(3100)
        assertTrue(host.current is SignInActivity)
    }

    @After
    fun tearDown() {
        host.close()
        assertEquals(emptyList<Throwable>(), host.crashes)
    }

    /**
     * If the error view is missing, text is null and toString gives "null", so a missing view
     * never matches a message.
     */
    private fun error() = host.current?.findViewById<TextView>(R.id.txtError)?.text.toString()

    /**
     * Returns a condition rather than a result, because tap re-evaluates it while it runs the app.
     */
    private fun shows(message: String) = { error() == message }

    private fun verify(email: String, answered: () -> Boolean) {
        host.type(R.id.emailEt, email)
        host.tap(R.id.verifyEmailBtn, answered)
    }

    @Test
    fun emailStepChecksTheAddressAndThePayment() {
        verify("", shows("Please fill in the required fields."))
        verify("mona.educator", shows("Please enter a valid email address."))
        verify("nobody@riverside.school.test", shows("No account was found for this email."))
        // The billing stand-in answers unpaid: the educator stays on the email step, told why.
        verify("mona.educator@riverside.school.test", shows(host.app.getString(R.string.payment_blocked_msg)))
        // No sign-in button means the screen is still on the email step.
        assertTrue(host.current!!.findViewById<View>(R.id.signInBtn) == null)
    }

    @Test
    fun passwordStepSignsInAndRestartsIntoMain() {
        host.paid()
        // The spaces around the address must be trimmed, as the next line's displayed email shows.
        verify(" mona.educator@riverside.school.test ") { host.current!!.findViewById<View>(R.id.signInBtn) != null }
        assertEquals("mona.educator@riverside.school.test", host.text(R.id.txtUserEmail))
        host.type(R.id.signInPasswordEt, "blackboard")
        // A wrong password keeps the password step open and shows this error.
        host.tap(R.id.signInBtn, shows("The password is incorrect."))
        host.type(R.id.signInPasswordEt, "chalkboard")
        host.tap(R.id.signInBtn) { host.current is MainActivity }
    }

    @Test
    fun newEducatorCreatesAPasswordThenSignsIn() {
        host.paid()
        verify("huda.newteacher@alnour.school.test") { host.current!!.findViewById<View>(R.id.setPasswordEt) != null }
        host.type(R.id.setPasswordEt, "lantern1")
        host.type(R.id.confirmPasswordEt, "lantern1")
        host.tap(R.id.resetPasswordBtn) { host.current is MainActivity }
        // The new password is stored on the backend for user 1003.
        assertEquals("lantern1", host.backend.data.users.single { it.userId == "1003" }.password)
    }

    @Test
    fun forgotPasswordOpensTheBrowser() {
        host.paid()
        verify("mona.educator@riverside.school.test") { host.current!!.findViewById<View>(R.id.signInBtn) != null }
        host.tap(R.id.signInForgotTv)
        // Exactly one intent must have left the app, and it must be the browser view of the
        // forgot-password page.
        val sent = host.sentOut.single()
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("https://www.tutoring.example/en/forgot_password", sent.dataString)
    }
}
