/*
 * Adds PasswordStepViewModel to the ViewModel map multibinding under its TutoringViewModelKey
 * class key. SignInFragmentBuilder installs this module only in SignInPasswordStepFragment's
 * generated injector.
 */
package com.cysalor.connect.modules.usermanagement.di

import androidx.lifecycle.ViewModel
import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PasswordStepModule {
    @TutoringViewModelKey(PasswordStepViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun provideSignInViewModel(viewModel: PasswordStepViewModel): ViewModel
}
