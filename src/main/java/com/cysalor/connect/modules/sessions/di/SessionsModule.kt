/*
 * Binds SessionsRepositoryImpl as the SessionsRepository in the sessions scope, so consumers
 * within that scope share one implementation.
 */
package com.cysalor.connect.modules.sessions.di

import com.cysalor.connect.modules.sessions.data.SessionsRepositoryImpl
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository
import dagger.Binds
import dagger.Module

@Module
abstract class SessionsModule {

    @SessionsScope
    @Binds
    internal abstract fun bindSessionsRepository(impl: SessionsRepositoryImpl): SessionsRepository

}
