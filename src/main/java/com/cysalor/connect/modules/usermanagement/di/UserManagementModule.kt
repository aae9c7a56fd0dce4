/*
 * Binds AuthenticationRepositoryImpl as UserRepository, cached at Singleton scope. SignInModule
 * binds the same implementation class as AuthenticationRepository.
 */
package com.cysalor.connect.modules.usermanagement.di

import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class UserManagementModule {
    @Singleton
    @Binds
    internal abstract fun bindUserRepo(impl: AuthenticationRepositoryImpl): UserRepository
}
