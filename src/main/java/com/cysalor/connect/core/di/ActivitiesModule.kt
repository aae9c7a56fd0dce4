/*
 * Tells Dagger to generate one injector subcomponent for each activity, each built from the
 * modules listed for it. Each subcomponent is a child of AppComponent, so it can use the app-wide
 * singletons. Scope annotations on a method apply to that activity's subcomponent, so a scoped
 * binding lives as long as that one activity injector. Modules that appear in more than one list,
 * such as PaymentModule and LoggingDataModule, produce separate instances in each subcomponent.
 */
package com.cysalor.connect.core.di

import com.cysalor.connect.modules.attachments.di.AttachmentModule
import com.cysalor.connect.modules.main.di.MainActivityFragmentBuilder
import com.cysalor.connect.modules.main.di.MainModule
import com.cysalor.connect.modules.main.di.MainScope
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.payment.di.PaymentModule
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule
import com.cysalor.connect.modules.splash.di.SplashViewModule
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity
import com.cysalor.connect.modules.usermanagement.di.AuthenticationScope
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder
import com.cysalor.connect.modules.usermanagement.di.SignInModule
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity
import com.cysalor.connect.modules.whiteboard.di.CallModule
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule
import com.cysalor.connect.modules.whiteboard.di.WhiteBoardFragmentBuilder
import com.cysalor.connect.modules.whiteboard.di.WhiteboardModule
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.di.WhiteboardViewModelModule
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule
import com.cysalor.sessionlibrary.session.millicast.di.RTCSessionScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivitiesModule {

    /**
     * Main and SignIn both install PaymentModule, but their scopes differ, so neither activity
     * shares payment objects with the other.
     */
    @MainScope
    @ContributesAndroidInjector(
        modules = [MainActivityFragmentBuilder::class, MainModule::class, PaymentModule::class, LoggingDataModule::class]
    )
    abstract fun contributeMainActivityAndroidInjector(): MainActivity

    @AuthenticationScope
    @ContributesAndroidInjector(
        modules = [SignInFragmentBuilder::class, SignInModule::class, PaymentModule::class]
    )
    abstract fun contributeSignInActivityAndroidInjector(): SignInActivity

    /**
     * Has no scope annotation, so Dagger rejects any scoped binding installed here.
     */
    @ContributesAndroidInjector(modules = [SplashViewModule::class])
    abstract fun contributeSplashActivityAndroidInjector(): SplashActivity

    @ContributesAndroidInjector(
        modules = [
            RTCModule::class, ProvidersModule::class, CallModule::class, WhiteboardModule::class,
            WhiteboardViewModelModule::class,
            AttachmentModule::class, WhiteBoardFragmentBuilder::class,
            LoggingDataModule::class
        ]
    )
    /**
     * Carries two scopes, so bindings scoped with either WhiteboardScope or RTCSessionScope from
     * RTCModule can be installed here. Both kinds share this one activity's lifetime.
     */
    @WhiteboardScope
    @RTCSessionScope
    abstract fun contributeWhiteboardActivityAndroidInjector(): WhiteboardActivity

}
