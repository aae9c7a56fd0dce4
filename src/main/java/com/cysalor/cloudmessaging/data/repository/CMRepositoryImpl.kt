/*
 * Implements CMRepository over three sources: CMRemoteDS gives the token, CMTokenRegistration
 * calls the server, and CMLocalDS keeps the counts. A successful registration stores the param as
 * JSON along with the token, and updateToken and unRegisterToken read them back. Count changes run
 * inside Completable.fromAction, so nothing happens until a caller subscribes.
 */
package com.cysalor.cloudmessaging.data.repository

import android.content.SharedPreferences
import com.cysalor.cloudmessaging.data.source.CMLocalDS
import com.cysalor.cloudmessaging.data.source.CMRemoteDS
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import com.google.gson.Gson
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Keeps the last registration (param and token) in the preferences, so a refreshed token and the
 * unregister reach the same user and app; the message counts live in [CMLocalDS].
 */
class CMRepositoryImpl @Inject constructor(
    private val cmRemoteDS: CMRemoteDS,
    private val cmTokenRegistration: CMTokenRegistration,
    private val cmLocalDS: CMLocalDS,
    private val preferences: SharedPreferences,
    private val gson: Gson
) : CMRepository {

    /**
     * A failed token fetch errors the Completable before any server call, and nothing is stored.
     */
    override fun registerToken(param: TokenRegistrationParam): Completable =
        cmRemoteDS.getToken().flatMapCompletable { token -> register(token, param) }

    override fun unRegisterToken(): Completable {
        val param = registration() ?: return Completable.complete()
        return cmTokenRegistration.unregister(preferences.getString(TOKEN, null).orEmpty(), param)
            .doOnComplete { preferences.edit().remove(REGISTRATION).remove(TOKEN).apply() }
    }

    override fun updateToken(token: String): Completable =
        registration()?.let { register(token, it) } ?: Completable.complete()

    /**
     * Stores only after the server call completes, so a failure keeps the previous values.
     */
    private fun register(token: String, param: TokenRegistrationParam) = cmTokenRegistration.register(token, param)
        .doOnComplete { preferences.edit().putString(REGISTRATION, gson.toJson(param)).putString(TOKEN, token).apply() }

    private fun registration(): TokenRegistrationParam? =
        preferences.getString(REGISTRATION, null)?.let { gson.fromJson(it, TokenRegistrationParam::class.java) }

    override fun receiveMessage(): Completable = Completable.fromAction {
        cmLocalDS.saveTotalMessagesCount(cmLocalDS.getTotalMessagesCount() + 1)
    }

    override fun saveMessagesCount(screenName: String): Completable = Completable.fromAction {
        val counts = cmLocalDS.getScreensMessagesCount()
        // Example: {home=2} becomes {home=3}, and a screen not seen before saves 1. The total is
        // not touched here.
        counts[screenName] = (counts[screenName] ?: 0) + 1
        cmLocalDS.saveScreensMessagesCount(counts)
    }

    override fun getTotalMessagesCount(): Int = cmLocalDS.getTotalMessagesCount()

    override fun getScreensMessagesCount(): Map<String, Int> = cmLocalDS.getScreensMessagesCount()

    override fun markScreenMessagesRead(screenName: String): Completable = Completable.fromAction {
        val counts = cmLocalDS.getScreensMessagesCount()
        val read = counts.remove(screenName) ?: 0
        cmLocalDS.saveScreensMessagesCount(counts)
        // Example: a total of 5 with {home=3} leaves a total of 2; maxOf keeps it at 0 when the
        // screen count exceeds the total.
        cmLocalDS.saveTotalMessagesCount(maxOf(0, cmLocalDS.getTotalMessagesCount() - read))
    }

    override fun clearMessagesCount(): Completable = Completable.fromAction { cmLocalDS.clearMessagesCount() }

    companion object {
        /**
         * These keys differ from the ones CMLocalDS uses, so both can share one preferences file.
         */
        private const val REGISTRATION = "CMTokenRegistration"
        private const val TOKEN = "CMToken"
    }
}
