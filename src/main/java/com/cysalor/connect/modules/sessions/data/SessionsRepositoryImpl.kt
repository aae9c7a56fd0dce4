/*
 * Loads, starts, joins and cancels tutoring sessions for the current user, first resolving the
 * user ID from UserRepository and then calling SessionsRemoteDS with it. Each remote call is
 * wrapped with logHttpErrors, which is given a JSON copy of the request and an endpoint path
 * without the scheme. Each chain ends in attachDomainErrorMapper with one status-to-error pairing.
 * Fetched sessions, and the tokens returned by start or join, are written to SessionsLocalDS
 * before the stream completes.
 */
package com.cysalor.connect.modules.sessions.data

import com.google.gson.Gson
import com.cysalor.connect.core.domian.attachDomainErrorMapper
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.sessions.data.source.SessionWithProviderModel
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.sessions.domain.interactor.EmptySessions
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotCancelableError
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotJoinableError
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotStartableError
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * Used only to build the path passed to logHttpErrors: the http: or https: prefix is removed,
 * leaving the part that begins with //, and an endpoint segment is appended.
 */
private const val TUTORING_API = "https://tutoring.api.example/"

@SessionsScope
class SessionsRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val remoteDS: SessionsRemoteDS,
    private val localDS: SessionsLocalDS,
) : SessionsRepository {
    init {
        // Logs the identity hash so that instances created in different scopes can be told apart
        // in debug output.
        Timber.d("init() called with ${this.hashCode()}")
    }

    /**
     * Requests page 1 with a page size of 1000, so sessions beyond the first 1000 are not fetched.
     * A 404 is paired with EmptySessions rather than left as a plain HTTP error.
     */
    override fun getSessions(): Single<List<SessionEntity>> = userRepository
        .getUser()
        .map { it.user.userId }
        .flatMapSingle { userID: String ->
            remoteDS.getSessions(userID, 1000, 1)
                .logHttpErrors(
                    Gson().toJson(
                        mapOf(
                            "userId" to userID,
                            "pageSize" to "1000",
                            "pageNumber" to "1"
                        ),
                        Map::class.java
                    ) ?: "",
                    TUTORING_API
                        .removePrefix("http:")
                        .removePrefix("https:") + "sessions/open"
                )
        }
        .flatMap {
            // Caches the raw sessions with null tokens and each session's own provider, then
            // re-emits the same response. Mapping therefore starts only after the write completes,
            // and a failed write fails the whole call.
            localDS.saveSessions(it.sessions.map { ses ->
                SessionWithProviderModel(ses, null, null, ses.provider)
            }).andThen(Single.just(it))
        }
        .flattenAsFlowable { it.sessions }
        .map { it.toEntity() }
        .toList()
        .attachDomainErrorMapper(
            mapOf(
                404 to EmptySessions
            )
        )

    /**
     * Sends the start request, then stores the returned tokens, provider and start date for this
     * session. Status 400 is paired with SessionNotStartableError. toLong throws inside the chain
     * for a non-numeric ID, which ends the stream with that error.
     */
    override fun startSession(sessionID: String): Completable = userRepository
        .getUser()
        .map { it.user.userId }
        .flatMapSingle { userId ->
            remoteDS.startSession(userId, sessionID)
                .logHttpErrors(
                    Gson().toJson(
                        SessionsRemoteDS.SessionActionBody(userId.toLong(), sessionID.toLong()),
                        SessionsRemoteDS.SessionActionBody::class.java
                    ),
                    TUTORING_API
                        .removePrefix("http:")
                        .removePrefix("https:") + "sessions/join"
                )
        }
        .flatMapCompletable {
            CysalorLogger.info(LogSource.SESSIONS, "onSessionStarted", it.toString())
            // andThen saves the provider data before the session time, so the time is written only
            // if the provider save succeeds.
            localDS.saveProvider(
                sessionID,
                it.rtcToken,
                it.rtmToken,
                it.provider,
                it.millicastModel
            ).andThen(
                localDS.saveSessionTime(sessionID, it.startDate)
            )
        }
        .attachDomainErrorMapper(
            mapOf(
                400 to SessionNotStartableError
            )
        )

    /**
     * Follows the same flow as startSession, but calls joinSession on the remote side and pairs
     * status 400 with SessionNotJoinableError.
     */
    override fun joinSession(sessionID: String): Completable = userRepository
        .getUser()
        .map { it.user.userId }
        .flatMapSingle { userId ->
            remoteDS.joinSession(userId, sessionID)
                .logHttpErrors(
                    Gson().toJson(
                        SessionsRemoteDS.SessionActionBody(userId.toLong(), sessionID.toLong()),
                        SessionsRemoteDS.SessionActionBody::class.java
                    ),
                    TUTORING_API
                        .removePrefix("http:")
                        .removePrefix("https:") + "sessions/join"
                )
        }
        .flatMapCompletable {
            CysalorLogger.info(LogSource.SESSIONS, "onSessionJoined", it.toString())
            localDS.saveProvider(
                sessionID,
                it.rtcToken,
                it.rtmToken,
                it.provider,
                it.millicastModel
            ).andThen(
                localDS.saveSessionTime(sessionID, it.startDate)
            )
        }
        .attachDomainErrorMapper(
            mapOf(
                400 to SessionNotJoinableError
            )
        )

    /**
     * Only calls the remote cancel and changes nothing in local storage. Status 400 is paired with
     * SessionNotCancelableError.
     */
    override fun cancelUpcomingSession(sessionID: String): Completable {
        return userRepository
            .getUser()
            .map { it.user.userId }
            .flatMapCompletable { userId ->
                CysalorLogger.info(LogSource.SESSIONS, "onUpcomingSessionCancel")
                // The info log above runs as soon as the user ID is known and before this request
                // is made, so it is written even when the cancel fails.
                remoteDS
                    .cancelSession(userId, sessionID)
                    .logHttpErrors(
                        Gson().toJson(
                            SessionsRemoteDS.SessionActionBody(userId.toLong(), sessionID.toLong()),
                            SessionsRemoteDS.SessionActionBody::class.java
                        ),
                        TUTORING_API
                            .removePrefix("http:")
                            .removePrefix("https:") + "sessions/join"
                    )
            }
            .attachDomainErrorMapper(
                mapOf(
                    400 to SessionNotCancelableError
                )
            )
    }
}
