/*
 * Generates a Dagger Android subcomponent for each of the three sign-in fragments. Each
 * subcomponent installs one step module, which binds that fragment's ViewModel into the map.
 */
package com.cysalor.connect.modules.usermanagement.di

import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SignInFragmentBuilder {
    /**
     * The ViewModel entry from the listed module exists only inside this fragment's subcomponent,
     * so another fragment cannot resolve it.
     */
    @ContributesAndroidInjector(modules = [EmailStepModule::class])
    abstract fun contributeEmailFragmentAndroidInjector(): SignInEmailStepFragment

    @ContributesAndroidInjector(modules = [PasswordStepModule::class])
    abstract fun contributeSignInFragmentAndroidInjector(): SignInPasswordStepFragment

    @ContributesAndroidInjector(modules = [CreatePasswordStepModule::class])
    abstract fun contributeCreatePasswordFragmentAndroidInjector(): CreatePasswordFragment

}
