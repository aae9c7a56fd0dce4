/*
 * Registers a Dagger Android subcomponent so that SessionsFragment can receive injection, built
 * from the session, session view-model and attachment modules.
 */
package com.cysalor.connect.modules.main.di

import com.cysalor.connect.modules.attachments.di.AttachmentModule
import com.cysalor.connect.modules.sessions.di.SessionsModule
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.di.SessionsViewModelModule
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainActivityFragmentBuilder {

    /**
     * Each injected SessionsFragment gets its own subcomponent, so SessionsScope bindings are
     * shared only within that fragment instance.
     */
    @SessionsScope
    @ContributesAndroidInjector(
        modules = [SessionsViewModelModule::class, SessionsModule::class, AttachmentModule::class]
    )
    abstract fun contributeSessionsFragmentAndroidInjector(): SessionsFragment

}
