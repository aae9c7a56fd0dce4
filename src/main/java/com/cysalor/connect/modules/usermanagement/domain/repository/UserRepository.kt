/*
 * Declares user session operations as RxJava streams. getUser returns a Maybe, so callers must
 * handle completion with no user as well as a value.
 */
package com.cysalor.connect.modules.usermanagement.domain.repository

import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface UserRepository {
    fun signOut(): Completable
    fun getLanguageQualifier(): Single<String>
    fun saveLanguageQualifier(languageQualifier: String): Completable
    fun getUser(): Maybe<UserWithPortalIdEntity>
}
