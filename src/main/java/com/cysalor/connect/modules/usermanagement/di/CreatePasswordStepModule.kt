/*
 * Adds CreatePasswordViewModel to the ViewModel map multibinding under its TutoringViewModelKey
 * class key. SignInFragmentBuilder installs this module only in CreatePasswordFragment's generated
 * injector.
 */
package com.cysalor.connect.modules.usermanagement.di

import androidx.lifecycle.ViewModel
import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CreatePasswordStepModule {
    @TutoringViewModelKey(CreatePasswordViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun provideCreatePasswordViewModel(viewModel: CreatePasswordViewModel): ViewModel
}
