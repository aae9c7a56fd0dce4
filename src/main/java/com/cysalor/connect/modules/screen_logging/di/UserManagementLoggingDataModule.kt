/*
 * Dagger bindings for the user-management component: one LoggingDS and one repository per
 * UserManagementScope, both built without a user source.
 */
package com.cysalor.connect.modules.screen_logging.di

import com.google.gson.Gson
import com.cysalor.connect.modules.screen_logging.data.repository.LogDataRepositoryImpl
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository
import com.cysalor.connect.modules.usermanagement.di.UserManagementScope
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class UserManagementLoggingDataModule {

    @UserManagementScope
    @Provides
    internal fun provideLoggingDs(
        network: NANetwork,
        gson: Gson,
        @Named("LoggingAuth")
        loggingAuthScope: NAAuthNetwork,
    ): LoggingDS {
        // Passing null for the user source makes logData skip enrichment, so logs from this scope
        // carry only the fields mapped from LoggingParam.
        return LoggingDS(
            null,
            network,
            gson,
            loggingAuthScope
        )
    }

    @UserManagementScope
    @Provides
    fun provideLoggingRepositoryImpl(loggingDS: LoggingDS): LogDataRepository {
        // Scoped like the data source, so one component reuses a single repository over a single
        // LoggingDS.
        return LogDataRepositoryImpl(
            loggingDS
        )
    }
}
