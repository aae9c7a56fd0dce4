/*
 * Puts SessionsViewModel into the ViewModel multibinding map under its class key, where a
 * map-based ViewModel factory can look it up.
 */
package com.cysalor.connect.modules.sessions.di

import androidx.lifecycle.ViewModel
import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SessionsViewModelModule {

    /**
     * The key must match the class the factory is asked for, or no ViewModel is found.
     */
    @Binds
    @IntoMap
    @SessionsScope
    @TutoringViewModelKey(SessionsViewModel::class)
    internal abstract fun provideSessionsViewModel(viewModel: SessionsViewModel): ViewModel
}
