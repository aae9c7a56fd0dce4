/*
 * Session operations as Rx types: fetching the list yields a Single, while the start, join and
 * cancel calls are Completables keyed by session ID.
 */
package com.cysalor.connect.modules.sessions.domain.repository

import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import io.reactivex.Completable
import io.reactivex.Single

interface SessionsRepository {
    fun getSessions(): Single<List<SessionEntity>>

    fun startSession(sessionID: String): Completable

    fun joinSession(sessionID: String): Completable

    fun cancelUpcomingSession(sessionID: String): Completable
}
