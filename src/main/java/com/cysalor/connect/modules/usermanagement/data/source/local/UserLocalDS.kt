/*
 * Wraps the preference cache in RxJava types and converts the user entity to and from JSON with
 * Gson. Every call defers its work into fromAction or fromCallable, so the preferences are touched
 * only on subscription. Missing values are handled differently by each getter: the reset token and
 * portal ID Singles fail, while the language Single falls back to "en".
 */
package com.cysalor.connect.modules.usermanagement.data.source.local

import com.google.gson.Gson
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import javax.inject.Inject

class UserLocalDS @Inject constructor(
    private val userCache: UserCache,
    private val gson: Gson
) {

    fun saveUser(userEntity: UserWithPortalIdEntity): Completable {
        // The Boolean from commit() is dropped, so this Completable completes even when the write
        // fails.
        return Completable.fromAction { userCache.saveUserData(gson.toJson(userEntity)) }
    }

    fun getUserData(): Maybe<UserWithPortalIdEntity> {
        // Prefs are read on subscribe, so a save earlier in the chain shows in this Maybe.
        // If nothing is stored, Gson maps a null string to null, so the Maybe completes empty.
        return Maybe.fromCallable {
            val userData = userCache.getUserData()
            gson.fromJson(userData, UserWithPortalIdEntity::class.java)
        }
    }

    fun clearUserData(): Completable {
        return Completable.fromAction { userCache.clearUserData() }
    }

    fun saveResetToken(resetToken: String) = Completable.fromAction {
        userCache.saveResetToken(resetToken)
    }

    fun getResetToken(): Single<String> = Single.fromCallable {
        // error() throws IllegalStateException, which fromCallable delivers to the subscriber as
        // onError.
        userCache.getResetToken() ?: error("Reset Token not found")
    }

    fun savePortalID(portalID: String) = Completable.fromAction {
        userCache.savePortalID(portalID)
    }

    fun getPortalID(): Single<String> = Single.fromCallable {
        userCache.getPortalID() ?: error("Portal ID not found")
    }

    fun saveLanguageQualifier(languageQualifier: String) = Completable.fromAction {
        userCache.saveLanguageQualifier(languageQualifier)
    }

    fun getLanguageQualifier() = Single.fromCallable {
        userCache.getLanguageQualifier() ?: "en"
    }

}
