/*
 * Declares the authentication operations as RxJava streams. Each lookup, check or sign-in emits
 * one result through a Single. Saving a user signals only completion or failure through a
 * Completable.
 */
package com.cysalor.connect.modules.usermanagement.domain.repository

import com.cysalor.connect.modules.usermanagement.domain.entity.UserRoleEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.VerifyUserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.param.SignInParam
import com.cysalor.connect.modules.usermanagement.domain.entity.param.UserRoleParam

import io.reactivex.Completable
import io.reactivex.Single

interface AuthenticationRepository {
    fun confirmPassword(newPassword: String): Single<String>
    fun verifyUser(username: String): Single<VerifyUserEntity>
    fun getUserRole(userRoleParam: UserRoleParam): Single<UserRoleEntity>
    fun signinUser(signInParam: SignInParam): Single<UserWithPortalIdEntity>
    /**
     * Accepts the same entity type that signinUser emits, so a sign-in result can be passed
     * straight back for saving.
     */
    fun saveUser(user: UserWithPortalIdEntity) : Completable
}
