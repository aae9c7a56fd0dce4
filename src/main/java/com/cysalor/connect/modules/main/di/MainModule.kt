/*
 * Binds MainViewModel into Dagger's multibound map of ViewModel, keyed by its class through
 * TutoringViewModelKey, so it can be looked up by type.
 */
package com.cysalor.connect.modules.main.di

import androidx.lifecycle.ViewModel
import com.cysalor.connect.core.di.TutoringViewModelKey
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MainModule {

    /**
     * Because of MainScope, the component using that scope reuses one MainViewModel.
     */
    @MainScope
    @TutoringViewModelKey(MainViewModel::class)
    @Binds
    @IntoMap
    internal abstract fun provideMainViewModel(viewModel: MainViewModel): ViewModel
}
