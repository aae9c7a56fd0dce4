package com.cysalor.cloudmessaging.presentation.viewmodel

import com.cysalor.cloudmessaging.domain.interactors.token.UpdateCMTokenUseCase
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class CMTokenViewModel @Inject constructor(
    private val updateCMTokenUseCase: UpdateCMTokenUseCase
) {

    /** Registers the refreshed token in the background; a failure is only logged. */
    fun updateToken(token: String) {
        updateCMTokenUseCase.build(token)
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e)
    }
}
