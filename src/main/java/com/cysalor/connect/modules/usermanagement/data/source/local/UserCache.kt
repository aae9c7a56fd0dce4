/*
 * Keeps four string values in the injected SharedPreferences, each under its own key from the
 * companion object: serialized user data, a reset token, a portal ID and a language qualifier.
 * Every write goes through commit(), which writes synchronously and returns whether it succeeded.
 * Every read returns null when the key was never stored or has been removed.
 */
package com.cysalor.connect.modules.usermanagement.data.source.local

import android.content.SharedPreferences

import javax.inject.Inject

class UserCache @Inject constructor(private val sharedPreferences: SharedPreferences) {

    fun saveUserData(userData: String) =
        sharedPreferences.edit().putString(PRF_KEY_STUDENT, userData).commit()

    /**
     * Removes only the user data key; the reset token, portal ID and language stay stored.
     */
    fun clearUserData(): Boolean = sharedPreferences.edit().remove(PRF_KEY_STUDENT).commit()

    fun getUserData() = sharedPreferences.getString(PRF_KEY_STUDENT, null)

    fun saveResetToken(resetToken: String) =
        sharedPreferences.edit().putString(PRF_KEY_RESET_TOKEN, resetToken).commit()

    fun getResetToken() = sharedPreferences.getString(PRF_KEY_RESET_TOKEN, null)

    fun savePortalID(portalID: String) =
        sharedPreferences.edit().putString(PRF_KEY_PORTAL_ID, portalID).commit()

    fun getPortalID() = sharedPreferences.getString(PRF_KEY_PORTAL_ID, null)

    fun saveLanguageQualifier(languageQualifier: String) =
        sharedPreferences.edit().putString(PRF_KEY_LANGUAGE, languageQualifier).commit()

    fun getLanguageQualifier() = sharedPreferences.getString(PRF_KEY_LANGUAGE, null)

    companion object {
        const val PRF_KEY_STUDENT = "StudentData"
        const val PRF_KEY_RESET_TOKEN = "ResetToken"
        const val PRF_KEY_PORTAL_ID = "PortalID"
        const val PRF_KEY_LANGUAGE = "Language"
    }
}
