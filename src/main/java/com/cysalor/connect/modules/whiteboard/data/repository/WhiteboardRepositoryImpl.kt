/*
 * Serves the whiteboard screen by combining the signed-in user, locally stored sessions, a chat
 * login client and a leave/end data source into Rx streams. Channel setup reads the stored
 * session's rtmToken, then logs into chat with the user's id. Ending or leaving a session passes a
 * JSON copy of the request and an endpoint path to logHttpErrors. The remaining getters read
 * single fields or a domain entity from the stored session.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.google.gson.Gson
import com.cysalor.connect.BuildConfig
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.sessions.data.toEntity
import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.connect.modules.whiteboard.data.source.LeaveSessionDS
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionStudentLeaveParam
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.message.data.source.ChatLogin
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

@WhiteboardScope
class WhiteboardRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val sessionsLocalDS: SessionsLocalDS,
    private val loginChat: ChatLogin,
    private val leaveSessionDS: LeaveSessionDS
) : WhiteboardRepository {

    override fun logoutChannel(): Completable {
        // The logout result value is discarded, so callers see only completion or an error.
        return loginChat.logout().ignoreElement()
    }

    override fun prepareChannels(sessionID: String): Completable {
        return sessionsLocalDS.getSession(sessionID)
            .flatMap { sessionProvide->
                userRepository.getUser()
                    .flatMapSingle {
                        // rtmToken is force-unwrapped, so a stored session without a token throws
                        // here and ends the Completable with that error.
                        loginChat.login(it.user.userId, sessionProvide.rtmToken!!)
                    }
            }
            .ignoreElement()
            .doOnError {
                // doOnError only logs, so the error still reaches the subscriber.
                CysalorLogger.error(LogSource.WHITEBOARD, "prepareChannel", it)
            }
    }

    override fun endSession(sessionID: String): Completable {
        return userRepository.getUser().flatMapCompletable { user ->

            leaveSessionDS.endSession (userID = user.user.userId, sessionID = sessionID)
                .logHttpErrors (
                    Gson().toJson (
                        SessionsRemoteDS.SessionTeacherActionBody (
                            user.user.userId.toLong(),
                            sessionID.toLong()
                        ),
                    ),
                    BuildConfig.TUTORING_API.removePrefix("http:").removePrefix("https:") + "sessions/end"
                )
        }
    }

    override fun leaveStudent(studentParam: SessionStudentLeaveParam): Completable {

        // educatorId is always replaced with the signed-in user's id, both in the request and in
        // the logged JSON, so any value the caller set is ignored.
        return userRepository.getUser().flatMapCompletable { user ->
            leaveSessionDS.leaveStudent(
                studentParam.copy (
                    educatorId = user.user.userId.toLong()
                ),
            ).logHttpErrors (
                Gson().toJson (
                    studentParam.copy (
                        educatorId = user.user.userId.toLong()
                    ),
                ),
                BuildConfig.TUTORING_API.removePrefix("http:").removePrefix("https:") + "sessions/leave/"

            )

        }
    }

    override fun getSessionInfo(sessionID: String): Single<SessionEntity> {
        return sessionsLocalDS.getSession(sessionID).map {
            it.session.toEntity()
        }
    }

    override fun getSessionStartTime(sessionName: String): Single<Long> {
        return sessionsLocalDS.getSessionStartingTime(sessionName)
    }

    override fun getSessionDuration(sessionName: String): Single<Int> {
        // The session name is used as the lookup key for the stored session, as in
        // getSessionExtensionTime below.
        return sessionsLocalDS.getSession(sessionName).map {
            it.session.durationInMinutes
        }
    }

    override fun getSessionExtensionTime(sessionName: String): Single<Int> {
       return sessionsLocalDS.getSession(sessionName).map{
            it.session.extension
        }
    }
}
