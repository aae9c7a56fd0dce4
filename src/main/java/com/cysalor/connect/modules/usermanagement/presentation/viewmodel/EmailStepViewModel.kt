/*
 * Handles the email step of sign-in: verifyUser checks a trimmed email through VerifyUserUseCase
 * and records the outcome in an EmailStepState kept by the StateViewModel base. Each state change
 * becomes an EmailStepUIModel with message, background and colour. When the verification state
 * maps to an educator step, it also becomes a LoginNavigation event carrying email, user id and
 * portal id. resetEmailState clears the verification result so later updates stop re-emitting
 * navigation.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.StateViewModel
import com.cysalor.connect.base.presentation.viewmodel.getDefaultErrorMessages
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyEmailError
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedEmailError
import com.cysalor.connect.modules.usermanagement.domain.interactor.EmailVerificationState
import com.cysalor.connect.modules.usermanagement.domain.interactor.VerifyUserUseCase
import com.cysalor.connect.modules.usermanagement.presentation.uimodel.EmailStepUIModel
import javax.inject.Inject
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class EmailStepViewModel @Inject constructor(
  private val verifyUser: VerifyUserUseCase
) : StateViewModel<EmailStepViewModel.EmailStepState, EmailStepUIModel>(INITIAL_STATE) {

  /**
   * Set from onStateUpdated only for NEW_EDUCATOR or EDUCATOR outcomes.
   */
  val loginNavigation = SingleLiveEvent<LoginNavigation>()

  fun verifyUser(email: String) {
    // Subscribing replaces the whole state with a fresh one holding processing and the trimmed
    // email, which wipes earlier ids, emailState and error; surrounding spaces are removed from
    // both the request and the stored email.
    verifyUser.build(email.trim())
      .doOnSubscribe { updateState(EmailStepState(true, email.trim())) }
      .applyAsyncSchedulers()
      .subscribe({ data ->
        val emailVeriificationState = data.emailVerificationState
        val userId = data.userId
        val portalId = data.portalId
        // error stays null here because the fresh state set in doOnSubscribe already cleared it.
        updateState(state.copy(processing = false, userId = userId, portalId = portalId, emailState = emailVeriificationState))
      }, { updateState(state.copy(processing = false, error = it)) })
      .addTo(compositeDisposable)
  }

  fun resetEmailState() {
    updateState(state.copy(emailState = null))
  }

  /**
   * Every update whose emailState is NewEducator or Educator emits navigation, so a further update
   * before resetEmailState would emit it again.
   */
  override fun onStateUpdated(oldState: EmailStepState, newState: EmailStepState) {
    super.onStateUpdated(oldState, newState)
    val step = mapEmailStateToLoginStep(newState.emailState)
    if (step != LoginStep.EMAIL_NOT_VERIFIED)
      // email!! relies on navigation only following verifyUser, whose doOnSubscribe sets a
      // non-null email; missing ids become empty strings.
      loginNavigation.value = LoginNavigation(step, newState.email!!, newState.userId ?: "", newState.portalId ?: "")
  }

  /**
   * PaymentBlockedUser gets the payment shape and ocean blue; every other state, null included,
   * gets the sign-in error shape and red.
   */
  override fun mapStateToUIModel(oldState: EmailStepState, newState: EmailStepState) = EmailStepUIModel(
    newState.processing,
    newState.email,
    mapStateToUIError(newState.emailState, newState.error),
    if (newState.emailState == EmailVerificationState.PaymentBlockedUser) R.drawable.shape_tv_payment_error else R.drawable.shape_tv_signin_error,
    if (newState.emailState == EmailVerificationState.PaymentBlockedUser) R.color.colorOceanBlue else R.color.colorRed
  )

  private fun mapEmailStateToLoginStep(emailState: EmailVerificationState?) =
    when (emailState) {
      EmailVerificationState.NewEducator -> LoginStep.NEW_EDUCATOR
      EmailVerificationState.Educator -> LoginStep.EDUCATOR
      else -> LoginStep.EMAIL_NOT_VERIFIED

    }

  /**
   * A thrown error takes priority over the verification result; e.g. no error with UserNotFound
   * yields msgInvalidEmail, and null for both yields no message.
   */
  private fun mapStateToUIError(emailState: EmailVerificationState?, error: Throwable?) =
    error?.let {
      when (error) {
        EmptyEmailError -> R.string.msgMissingRequiredFields
        NotWellFormattedEmailError -> R.string.msgNotWellFormattedEmail
        else -> getDefaultErrorMessages(error)
      }
    }
      ?: when (emailState) {
        EmailVerificationState.NotAllowedUser -> R.string.msgNotAllowedUser
        EmailVerificationState.UserNotFound -> R.string.msgInvalidEmail
        EmailVerificationState.PaymentBlockedUser -> R.string.payment_blocked_msg
        else -> null
      }

  data class EmailStepState(
    val processing: Boolean = false,
    val email: String? = null,
    val userId: String? = null,
    val portalId: String? = null,
    val emailState: EmailVerificationState? = null,
    val error: Throwable? = null
  )

  enum class LoginStep {
    EMAIL_NOT_VERIFIED,
    NEW_EDUCATOR,
    EDUCATOR
  }

  companion object {
    val INITIAL_STATE = EmailStepState(false, null, null, null, null, null)
  }


  data class LoginNavigation(val loginStep: LoginStep, val email: String, val userId: String, val portalId: String)
}
