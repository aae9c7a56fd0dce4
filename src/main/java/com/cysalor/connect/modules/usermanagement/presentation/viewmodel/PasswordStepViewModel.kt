/*
 * Runs sign-in for the password step and publishes each outcome as a new PasswordStepUIModel.
 * signIn first emits a loading model, then builds the sign-in stream, keeps only the user and
 * subscribes on async schedulers. On success it emits a next-page model; a payment-required error
 * sends the user back to the email step, and any other error becomes a string resource.
 * startLogging runs separately and only logs failures. Both subscriptions join the inherited
 * compositeDisposable.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

import androidx.annotation.StringRes
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.base.presentation.viewmodel.getDefaultErrorMessages
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.usermanagement.domain.entity.EmptyPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.InvalidPassword
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class PasswordStepViewModel @Inject constructor(
    private val signInUseCase: SignInUseCase,
    private val startLoggingUseCase: StartLoggingUseCase
) : TutoringViewModel() {

    /**
     * Receives every state this view model produces, and each value replaces the previous one.
     */
    val passwordStepUIModel = SingleLiveEvent<PasswordStepUIModel>()


    fun signIn(email: String, password: String, userId: String, portalId: String) {

        // Loading is shown before the request is built, and the later success or error model
        // resets showLoading to false through its default.
        passwordStepUIModel.value = PasswordStepUIModel(showLoading = true)

        val signInResultObservable = signInUseCase.build(
            SignInParam(
                username = email, password = password,
                userId = userId, portalId = portalId
            )
        )
            .map {
                it.user
            }
            .applyAsyncSchedulers()

        // Added to compositeDisposable, so the subscription's lifetime follows the inherited
        // disposable set.
        signInResultObservable.subscribe(
            { mapResultToUIModel() },
            { mapErrorToUIModel(it) }
        ).addTo(compositeDisposable)

    }

    private fun mapErrorToUIModel(throwable: Throwable) {
        passwordStepUIModel.value = when (throwable) {
            is PaymentRequiredError -> {
                // Payment-required returns to the email step without setting an error resource.
                PasswordStepUIModel(returnToEmailStep = true)
            }
            else -> {
                PasswordStepUIModel(error = getErrorMessage(throwable))
            }
        }
    }

    @StringRes
    private fun getErrorMessage(throwable: Throwable): Int {
        // EmptyPassword and InvalidPassword are compared by equality; any other throwable falls
        // through to the shared default mapping.
        return when (throwable) {
            EmptyPassword -> R.string.msgMissingRequiredFields
            InvalidPassword -> R.string.msgIncorrectPassword
            else -> getDefaultErrorMessages(throwable)
        }
    }

    private fun mapResultToUIModel() {
        passwordStepUIModel.value = PasswordStepUIModel(showNextPage = true)
    }

    /**
     * Success is ignored and failures are only logged, so no state reaches passwordStepUIModel
     * from this call.
     */
    fun startLogging(){
        startLoggingUseCase
            .build(Unit)
            .applyAsyncSchedulers()
            .subscribe(
                {},
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }
}
