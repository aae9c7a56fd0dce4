/*
 * Drives the main screen's state. On creation it loads the signed-in user and the saved language
 * qualifier, publishing each through its LiveData field. Once the user has loaded, it registers a
 * cloud messaging token for them. signOut and changeAppLanguage are called by the screen, which
 * learns the outcome through onUserSignedOut and restartAppEvent. Every subscription, including
 * nested ones, is added to compositeDisposable from TutoringViewModel.
 */
package com.cysalor.connect.modules.main.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.core.presentation.view.SingleLiveEventMultiObservers
import com.cysalor.connect.modules.sessions.domain.interactor.GetLanguageQualifierUseCase
import com.cysalor.connect.modules.sessions.domain.interactor.SaveLanguageQualifierUseCase
import com.cysalor.connect.modules.sessions.presentation.uimodel.StartWhiteboardParams
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignOutUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class MainViewModel @Inject constructor(
        userDataUseCase: GetUserUseCase,
        private val signOutUseCase: SignOutUseCase,
        private val registerFcmTokenUseCase: RegisterCMTokenUseCase,
        getLanguageQualifierUseCase: GetLanguageQualifierUseCase,
        private val saveLanguageQualifierUseCase: SaveLanguageQualifierUseCase
) : TutoringViewModel() {
    val navigateBackToSessions = SingleLiveEventMultiObservers<Unit>()
    val openWhiteboardLiveData = SingleLiveEvent<StartWhiteboardParams>()
    val onUserAvailable = SingleLiveEvent<UserEntity>()
    /**
     * Plain MutableLiveData keeps the last qualifier set, so an observer that attaches later still
     * receives the current value.
     */
    val languageQualifierEvent = MutableLiveData<String>()

    val onUserSignedOut = SingleLiveEvent<Boolean>()
    val restartAppEvent = SingleLiveEvent<Boolean>()


    init {
        userDataUseCase.build(Unit)
                .applyAsyncSchedulers()
                .subscribe({
                    onUserAvailable.value = it.user
                    // Token registration waits for the user load because it needs the user's id.
                    registerFcmToken(it.user.userId)
                }, Timber::e)
                .addTo(compositeDisposable)

        getLanguageQualifierUseCase.build(Unit)
                .applyAsyncSchedulers()
                .subscribe({
                    languageQualifierEvent.value = it
                }, Timber::e)
                .addTo(compositeDisposable)
    }



    /**
     * userId must be a decimal number string, because toLong throws on anything else. The
     * registration result is discarded and only errors are logged.
     */
    private fun registerFcmToken(userId :  String){
        val tokenRegistrationParam = TokenRegistrationParam(userId.toLong(), "connect")
        if ("google" == "huawei") {
            tokenRegistrationParam.extraData = hashMapOf("ConnectUserType" to "educators")
        }
        registerFcmTokenUseCase.build(tokenRegistrationParam)
                .applyAsyncSchedulers()
                .subscribe({
                }, Timber::e)
                .addTo(compositeDisposable)
    }

    /**
     * Both the success and the error path publish showPaymentMsg, so the screen proceeds as signed
     * out even when the use case fails; the error is also logged.
     */
    fun signOut(showPaymentMsg: Boolean = false) {
        signOutUseCase.build(Unit)
                .applyAsyncSchedulers()
                .subscribe({
                    onUserSignedOut.value = showPaymentMsg
                },  {
                    onUserSignedOut.value = showPaymentMsg
                    Timber.e(it)
                })
                .addTo(compositeDisposable)
    }

    /**
     * Only after the qualifier is saved does a 1500 ms timer start. When it fires, restartAppEvent
     * is set on the main thread, where setting a LiveData value is allowed. If saving fails, no
     * restart event is sent.
     */
    fun changeAppLanguage(languageQualifier: String){
        saveLanguageQualifierUseCase.build(languageQualifier)
                .applyAsyncSchedulers()
                .subscribe({
                    Observable.timer(1500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            restartAppEvent.value = true
                        }, {})
                            .addTo(compositeDisposable)
                }, {})
                .addTo(compositeDisposable)
    }


}
