/*
 * Binds four NAAuthNetwork singletons, each a different scope implementation, told apart by @Named
 * strings. An injection site must use the exact same name, because a mismatch fails Dagger's
 * compile-time check as a missing binding.
 */
package com.cysalor.connect.core.di

import com.cysalor.connect.core.data.auth.LoggingScope
import com.cysalor.connect.core.data.auth.PaymentScope
import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.connect.core.data.auth.UserManagementScope
import com.cysalor.networkmanager.network.NAAuthNetwork
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class NetworkAuthModule {

    @Singleton
    @Named("UserManagementAuth")
    @Provides
    internal fun provideUserManagementScope(): NAAuthNetwork = UserManagementScope()

    @Singleton
    @Named("TutoringAuth")
    @Provides
    internal fun provideTutoringAuthScope(): NAAuthNetwork = TutoringScope()

    @Singleton
    @Named("PaymentAuth")
    @Provides
    internal fun providePaymentAuthScope(): NAAuthNetwork = PaymentScope()

    @Singleton
    @Named("LoggingAuth")
    @Provides
    internal fun provideLoggingAuthScope(): NAAuthNetwork = LoggingScope()
}
