/*
 * Caches sessions in SharedPreferences as Gson JSON strings keyed by session ID, with start times
 * kept as longs under a "t_" prefixed key. Each operation is wrapped in an RxJava Completable or
 * Single, so storage is only touched on subscription. saveProvider chains getSession into
 * saveSession, so the session must already be stored.
 */
package com.cysalor.connect.modules.sessions.data.source

import android.content.SharedPreferences

import com.google.gson.Gson
import com.cysalor.connect.modules.sessions.data.model.MillicastProviderResponse

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class SessionsLocalDS @Inject constructor(
    private val prefs: SharedPreferences
) {

    fun saveSessions(sessions: List<SessionWithProviderModel>): Completable = Completable.fromAction {
        prefs.edit().apply {
            // Clearing first makes storage match the given list exactly, but it also erases every
            // saved starting time.
            clear()
            sessions.forEach {
                putString(
                    it.session.sessionId.toString(),
                    Gson().toJson(it, SessionWithProviderModel::class.java)
                )
            }
            commit()
        }
    }

    fun saveProvider(
        sessionID: String,
        rtcToken: String?,
        rtmToken: String?,
        providerName: String,
        millicastInfo: MillicastProviderResponse?
    ): Completable = getSession(sessionID).map {
        // The nested session's provider is updated too, so it agrees with providerName in the
        // rewritten record.
        it.session.provider = providerName
        SessionWithProviderModel(
            it.session,
            rtcToken,
            rtmToken,
            providerName,
            millicastInfo
        )
    }.flatMapCompletable(::saveSession)

    fun getSessions(): Single<List<SessionWithProviderModel>> = Single.fromCallable {
        // Only string entries are parsed, so the long start times under "t_" keys are skipped by
        // this filter.
        prefs.all.values.filterIsInstance<String>().map {
            Gson().fromJson(
                it,
                (SessionWithProviderModel::class.java)
            )!!
        }
    }

    fun getSession(sessionID: String): Single<SessionWithProviderModel> = Single.fromCallable {
        prefs.getString(sessionID, null)?.let {
            Gson().fromJson(it, SessionWithProviderModel::class.java)!!
        } ?: error("Session ID can't be found")
    }

    fun saveSession(sessionData: SessionWithProviderModel): Completable = Completable.fromAction {
        prefs.edit().putString(
            sessionData.session.sessionId.toString(),
            Gson().toJson(sessionData, SessionWithProviderModel::class.java)
        ).commit()
    }

    fun saveSessionTime(sessionID: String, startingTime: Long): Completable =
        Completable.fromAction {
            prefs.edit().putLong("t_$sessionID", startingTime).commit()
        }

    fun getSessionStartingTime(sessionID: String): Single<Long> = Single.fromCallable {
        // If no time is saved, the current clock time is returned, so an unknown session appears
        // to start now.
        prefs.getLong("t_$sessionID", System.currentTimeMillis())
    }
}
