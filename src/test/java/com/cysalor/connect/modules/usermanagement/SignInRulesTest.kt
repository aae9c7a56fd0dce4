/*
 * Checks how the verify, sign-in and create-password use cases validate input and map errors
 * against the stub services that BackendGraph provides. BackendGraph supplies the auth repository,
 * payment state, cloud messaging repository and preferences, and the use cases are built over it
 * once per test instance. The graph is closed after each test. The assertions step from local
 * password checks to the payment gate, so each input fails at exactly one stage.
 */
package com.cysalor.connect.modules.usermanagement

import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.connect.modules.BackendGraph
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyCreationPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.InvalidPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.NotMatchedPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.param.CreatePasswordParam
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.interactor.CreateUserPasswordUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.EmailVerificationState
import com.cysalor.connect.modules.usermanagement.domain.interactor.SaveUserUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.VerifyUserUseCase
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in rules the job tests (jobs.SignInJobsTest) don't reach, through the real use cases over the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {

    private val graph = BackendGraph()
    /**
     * The auth repository is passed for two parameters, together with the shared payment state.
     */
    private val verifyUser = VerifyUserUseCase(graph.authRepository, graph.authRepository, graph.paymentState)
    private val signIn = SignInUseCase(
        graph.authRepository, SaveUserUseCase(graph.authRepository), graph.paymentState, RegisterCMTokenUseCase(graph.cmRepository)
    )
    /**
     * Creating a password is checked and saved through the same repository, and then gated on the
     * same payment state as sign-in.
     */
    private val createPassword = CreateUserPasswordUseCase(graph.authRepository, SaveUserUseCase(graph.authRepository), graph.paymentState)

    @After
    fun tearDown() = graph.close()

    /**
     * Waits for the Single to terminate and returns its only error, failing if there is none or
     * more than one.
     */
    private fun Single<*>.error() = test().await().errors().single()

    /**
     * Blocks for the verification result of the given email address.
     */
    private fun state(email: String) = verifyUser.build(email).blockingGet()

    @Test
    fun verifyUserRefusesAccountsThatAreNotActiveEducators() {
        // 403 from the user service, and a user without the educator role.
        assertEquals(EmailVerificationState.NotAllowedUser, state("former.educator@riverside.school.test").emailVerificationState)
        // A known user who lacks the educator role is refused in the same way as a 403 from the
        // user service.
        assertEquals(EmailVerificationState.NotAllowedUser, state("omar.student@riverside.school.test").emailVerificationState)
    }

    @Test
    fun signInChecksThePasswordThenThePayment() {
        // User 1001 with portal "7", and only the password changes between the calls.
        fun param(password: String) = SignInParam("mona.educator@riverside.school.test", password, "1001", "7")
        // A password of a single space counts as empty and fails before any request is made.
        assertEquals(EmptyPassword, signIn.build(param(" ")).error())
        // "chalk" is a wrong password, and the service's refusal maps to InvalidPassword.
        assertEquals(InvalidPassword, signIn.build(param("chalk")).error())
        // "chalkboard" passes the password check, so the remaining failure comes from the payment
        // gate.
        assertEquals(PaymentRequiredError, signIn.build(param("chalkboard")).error())
    }

    @Test
    fun createPasswordChecksThePasswordsThenThePayment() {
        fun param(password: String, confirm: String) = CreatePasswordParam(password, confirm, "huda.newteacher@alnour.school.test", "1003", "8")
        // Two empty passwords give their own error, which comes before the match check.
        assertEquals(EmptyCreationPasswords, createPassword.build(param("", "")).error())
        // Passwords that do not match fail before the format check.
        assertEquals(NotMatchedPasswords, createPassword.build(param("lantern1", "lantern2")).error())
        // "lamp" matches its confirmation but fails the format check.
        assertEquals(NotWellFormattedPassword, createPassword.build(param("lamp", "lamp")).error())
        // A matching, well-formed password reaches the payment gate.
        assertEquals(PaymentRequiredError, createPassword.build(param("lantern1", "lantern1")).error())
        // A reset token the service doesn't know: its 400 maps to NotWellFormattedPassword.
        graph.prefs.edit().putString("ResetToken", "spent").commit()
        // confirmPassword is called on the repository directly, without the use case's input
        // checks.
        assertEquals(NotWellFormattedPassword, graph.authRepository.confirmPassword("lantern3").error())
    }
}
