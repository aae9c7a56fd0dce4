/*
 * Starts the logging use case once when the view model is created. On request, it reports through
 * a one-shot live event whether a user is logged in. Both subscriptions are added to the inherited
 * compositeDisposable, so they last only as long as that container.
 */
package com.cysalor.connect.modules.splash.presentation.viewmodel

import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.usermanagement.domain.interactor.IsUserLoggedInUseCase
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class SplashViewModel @Inject constructor(private val isLoggedInUseCase: IsUserLoggedInUseCase,
                                          private val startLoggingUseCase: StartLoggingUseCase
) : TutoringViewModel()
{
	val isLoggedInLiveData: SingleLiveEvent<Boolean>

	init {
		//Start Logging
		startLoggingUseCase.build(Unit)
				.applyAsyncSchedulers()
				.subscribe({}, Timber::e)
				.addTo(compositeDisposable)

		isLoggedInLiveData = SingleLiveEvent()
	}

	fun isLoggedIn() {
		// The result is held back by SPLASH_TIME, 3000 ms after the use case emits, so the splash
		// stays on screen at least that long. Any error is logged and reported as false, which
		// leads to sign-in.
		isLoggedInUseCase
				.build(Unit)
				.delay(SPLASH_TIME,TimeUnit.MILLISECONDS)
				.applyAsyncSchedulers()
				.subscribe({ isLoggedIn -> isLoggedInLiveData.value = isLoggedIn},{ error ->
					Timber.e(error)
					isLoggedInLiveData.value = false
				})
				.addTo(compositeDisposable)
	}

	companion object {
		private const val SPLASH_TIME: Long = 3000
	}
}
