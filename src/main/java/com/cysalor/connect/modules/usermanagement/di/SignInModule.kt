/*
 * Binds AuthenticationRepositoryImpl as AuthenticationRepository. A component carrying
 * AuthenticationScope keeps one cached instance of this binding.
 */
package com.cysalor.connect.modules.usermanagement.di

import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository
import dagger.Binds
import dagger.Module

@Module
abstract class SignInModule {
    @AuthenticationScope
    @Binds
    internal abstract fun bindAuthRepo(impl: AuthenticationRepositoryImpl): AuthenticationRepository
}
