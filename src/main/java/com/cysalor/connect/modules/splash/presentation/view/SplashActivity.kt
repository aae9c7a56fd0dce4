/*
 * Shows the splash layout, asks the view model whether a user is logged in, and opens either the
 * main screen or the sign-in screen from the answer. The view model is created lazily through the
 * injected factory, so viewModelFactory must be injected before splashViewModel is first read.
 * observation() runs before isLoggedIn() so the observer is in place when the result is posted.
 */
package com.cysalor.connect.modules.splash.presentation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringActivity
import com.cysalor.connect.core.extension.setTutoringScreenOrientation
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.splash.presentation.viewmodel.SplashViewModel
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import javax.inject.Inject

class SplashActivity: TutoringActivity()
{
	@Inject
	lateinit var viewModelFactory: TutoringViewModelFactory

	private val splashViewModel: SplashViewModel by lazy {
		ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		setTutoringScreenOrientation(this)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_splash)
		observation()

		// CheckIn
		splashViewModel.isLoggedIn()
	}

	private fun observation()
	{
		splashViewModel.isLoggedInLiveData.observe(this@SplashActivity, { isLoggedIn ->

			if (isLoggedIn!!){
				MainActivity.startInstance(this)
			}else{
				SignInActivity.startInstance(this)
			}
		})
	}

	companion object {

		/**
		 * Starts the splash screen and finishes the calling activity, so the caller is removed
		 * from the back stack.
		 */
		fun startInstance(activity: Activity) {
			activity.startActivity(Intent(activity, SplashActivity::class.java))
			activity.finish()
		}

	}

}
