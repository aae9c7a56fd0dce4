/*
 * Binds each interface to a class with an @Inject constructor, so Dagger builds the
 * implementations itself and no provider bodies are needed.
 */
package com.cysalor.cloudmessaging.di

import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl
import com.cysalor.cloudmessaging.data.source.NotificationScope
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import com.cysalor.cloudmessaging.presentation.CloudMessagingService
import com.cysalor.networkmanager.network.NAAuthNetwork
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import javax.inject.Singleton

/**
 * The library's bindings: one repository and one auth scope for the app, and the service's injector.
 */
@Module
abstract class CloudMessagingModule {

    /**
     * Lets AndroidInjection.inject in CloudMessagingService find an injector for the service.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeFcmNotificationService(): CloudMessagingService

    @Binds
    @Singleton
    internal abstract fun provideFcmRepository(impl: CMRepositoryImpl): CMRepository

    @Binds
    @Singleton
    internal abstract fun provideNotificationsScope(scope: NotificationScope): NAAuthNetwork
}
