package com.cysalor.connect.modules.usermanagement

import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.connect.modules.BackendGraph
import com.cysalor.connect.modules.payment.domain.entity.param.PaymentParams
import com.cysalor.connect.modules.payment.domain.entity.status.PaymentAction
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyCreationPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyEmailError
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.InvalidPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.NotMatchedPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedEmailError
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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in rules (J3, J4, J5, J13) through the real use cases, repositories and data sources over the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {

    private val graph = BackendGraph()
    private val verifyUser = VerifyUserUseCase(graph.authRepository, graph.authRepository, graph.paymentState)
    private val signIn = SignInUseCase(
        graph.authRepository, SaveUserUseCase(graph.authRepository), graph.paymentState, RegisterCMTokenUseCase(graph.cmRepository)
    )
    private val createPassword = CreateUserPasswordUseCase(graph.authRepository, SaveUserUseCase(graph.authRepository), graph.paymentState)

    @After
    fun tearDown() = graph.close()

    private fun Single<*>.error() = test().await().errors().single()

    private fun state(email: String) = verifyUser.build(email).blockingGet()

    @Test
    fun verifyUserRejectsBadInputAndMapsTheServiceAnswers() {
        assertEquals(EmptyEmailError, verifyUser.build("  ").error())
        assertEquals(NotWellFormattedEmailError, verifyUser.build("mona.educator").error())
        // 404 and 403 from the user service, and a user without the educator role.
        assertEquals(EmailVerificationState.UserNotFound, state("nobody@riverside.school.test").emailVerificationState)
        assertEquals(EmailVerificationState.NotAllowedUser, state("former.educator@riverside.school.test").emailVerificationState)
        assertEquals(EmailVerificationState.NotAllowedUser, state("omar.student@riverside.school.test").emailVerificationState)
        // The billing stand-in answers "deactivated": an educator is blocked.
        assertEquals(EmailVerificationState.PaymentBlockedUser, state("mona.educator@riverside.school.test").emailVerificationState)
        assertEquals("7", graph.prefs.getString("PortalID", null))
    }

    @Test
    fun signInChecksPasswordAndPaymentThenSavesTheRegisteredUser() {
        val email = "mona.educator@riverside.school.test"
        fun param(password: String) = SignInParam(email, password, "1001", "7")
        assertEquals(EmptyPassword, signIn.build(param(" ")).error())
        assertEquals(InvalidPassword, signIn.build(param("chalk")).error())
        assertEquals(PaymentRequiredError, signIn.build(param("chalkboard")).error())

        graph.paid()
        assertEquals(EmailVerificationState.Educator, state(email).emailVerificationState)
        // The user service's 400 for a wrong password maps to InvalidPassword.
        assertEquals(InvalidPassword, signIn.build(param("blackboard")).error())
        val user = signIn.build(param("chalkboard")).blockingGet()
        assertEquals(user, graph.userLocalDS.getUserData().blockingGet())
        assertEquals(1001, graph.backend.registrations().single().get("userId").asLong)
    }

    @Test
    fun paymentStateBlocksOnlyDeactivated() {
        val params = PaymentParams("1001", "7")
        assertEquals(PaymentAction.BLOCK_USER, graph.paymentState.build(params).blockingGet())
        graph.paid()
        assertEquals(PaymentAction.PASS_USER, graph.paymentState.build(params).blockingGet())
    }

    @Test
    fun createPasswordChecksThenConfirmsAndSignsIn() {
        val email = "huda.newteacher@alnour.school.test"
        fun param(password: String, confirm: String) = CreatePasswordParam(password, confirm, email, "1003", "8")
        assertEquals(EmptyCreationPasswords, createPassword.build(param("", "")).error())
        assertEquals(NotMatchedPasswords, createPassword.build(param("lantern1", "lantern2")).error())
        assertEquals(NotWellFormattedPassword, createPassword.build(param("lamp", "lamp")).error())
        assertEquals(PaymentRequiredError, createPassword.build(param("lantern1", "lantern1")).error())

        graph.paid()
        val verified = state(email)
        assertEquals(EmailVerificationState.NewEducator, verified.emailVerificationState)
        assertNotNull(graph.prefs.getString("ResetToken", null))
        val user = createPassword.build(param("lantern1", "lantern1")).blockingGet()
        assertEquals("1003", user.user.userId)
        // The portal read while verifying goes with the signed-in user (screen logging reads it).
        assertEquals("ar", user.user.portalInfo?.languageCode)
        assertEquals(user, graph.userLocalDS.getUserData().blockingGet())
        // The reset token is spent: the service's 400 maps to NotWellFormattedPassword.
        assertEquals(NotWellFormattedPassword, graph.authRepository.confirmPassword("lantern3").error())
    }
}
