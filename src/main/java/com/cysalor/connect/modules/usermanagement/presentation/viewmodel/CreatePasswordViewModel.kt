/*
 * Drives the password-creation step: it submits the passwords and ids through
 * CreateUserPasswordUseCase and turns the outcome into CreatePasswordUIModel values on
 * passwordStepUIModel. Each call first emits a loading model, then a success model with
 * showNextPage or an error model. The error model carries a string resource, except for
 * PaymentRequiredError, which asks for a return to the email step instead. startLogging runs
 * separately and only logs its failures.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.base.presentation.viewmodel.getDefaultErrorMessages
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyCreationPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.NotMatchedPasswords
import com.cysalor.connect.modules.usermanagement.domain.entity.NotWellFormattedPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.param.CreatePasswordParam
import com.cysalor.connect.modules.usermanagement.domain.interactor.CreateUserPasswordUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class CreatePasswordViewModel @Inject constructor(
  private val createUserPassword: CreateUserPasswordUseCase,
  private val startLoggingUseCase: StartLoggingUseCase
) :
  TutoringViewModel() {

  val passwordStepUIModel = SingleLiveEvent<CreatePasswordUIModel>()

  fun createUserPassword(email: String, password: String, confirmPassword: String, userId: String, portalId: String) {
    // The loading model is set before the request is built, so progress shows for the whole call.
    passwordStepUIModel.value = CreatePasswordUIModel(true, null, false)
    // Both outcomes report through passwordStepUIModel, and the subscription is kept in
    // compositeDisposable from the base view model.
    createUserPassword.build(
      CreatePasswordParam(password, confirmPassword, email, userId, portalId)
    ).map { it.user }
      .applyAsyncSchedulers()
      .subscribe({ mapResultToUIModel() }, { mapErrorToUIModel(it) })
      .addTo(compositeDisposable)
  }

  private fun mapErrorToUIModel(throwable: Throwable) {
    // A payment problem clears loading and error and sets returnToEmailStep instead of carrying a
    // message.
    passwordStepUIModel.value = when (throwable) {
      is PaymentRequiredError -> CreatePasswordUIModel(showLoading = false, returnToEmailStep = true, showNextPage = false, error = null)
      else -> CreatePasswordUIModel(showLoading = false, error = getErrorMessage(throwable), showNextPage = false)
    }
  }

  /**
   * Known password errors are matched by value to specific strings; e.g. NotMatchedPasswords gives
   * msgNotMatchingPasswords, and anything else falls back to getDefaultErrorMessages.
   */
  private fun getErrorMessage(throwable: Throwable): Int = when (throwable) {
    EmptyCreationPasswords -> R.string.msgMissingRequiredFields
    NotMatchedPasswords -> R.string.msgNotMatchingPasswords
    NotWellFormattedPassword -> R.string.msgNotWellFormattedNewPassword
    else -> getDefaultErrorMessages(throwable)
  }

  private fun mapResultToUIModel() {
    passwordStepUIModel.value = CreatePasswordUIModel(showLoading = false, error = null, showNextPage = true)
  }

  /**
   * The result is ignored and failures only reach Timber, so the screen never sees an error from
   * this call.
   */
  fun startLogging() {
    startLoggingUseCase.build(Unit)
      .applyAsyncSchedulers()
      .subscribe({}, { Timber.e(it) })
      .addTo(compositeDisposable)
  }
}
