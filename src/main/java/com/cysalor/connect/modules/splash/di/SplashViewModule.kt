/*
 * Binds SplashViewModel into a multibound map of ViewModel instances keyed by its class, so
 * whatever reads that map can supply it by class.
 */
package com.cysalor.connect.modules.splash.di

import androidx.lifecycle.ViewModel
import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.splash.presentation.viewmodel.SplashViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SplashViewModule
{
	@Binds
	@IntoMap
	@TutoringViewModelKey(SplashViewModel::class)
	internal abstract fun splashViewModel(viewModel: SplashViewModel): ViewModel
}
