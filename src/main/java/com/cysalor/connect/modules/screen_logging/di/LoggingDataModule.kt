/*
 * Dagger bindings that expose LoggingDS, built through its @Inject constructor, as a
 * LogDataRepository and wrap that repository in LogUserDataUseCase.
 */
package com.cysalor.connect.modules.screen_logging.di

import com.cysalor.connect.modules.screen_logging.data.repository.LogDataRepositoryImpl
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository

import dagger.Module
import dagger.Provides

@Module
class LoggingDataModule {

    @Provides
    fun provideLoggingRepositoryImpl(loggingDS: LoggingDS): LogDataRepository {
        return LogDataRepositoryImpl(
            loggingDS
        )
    }

    /**
     * Unscoped, so each injection gets a new use case over the repository provided above.
     */
    @Provides
    fun provideLoggingUseCase(logDataRepository: LogDataRepository): LogUserDataUseCase {
        return LogUserDataUseCase(logDataRepository)
    }
}
