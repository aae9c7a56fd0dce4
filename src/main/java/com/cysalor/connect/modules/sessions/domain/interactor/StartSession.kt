/*
 * Drives the start-or-join flow for one session as a stream of StartSessionState values. It first
 * refreshes sessions through GetSessions and ignores the result, then follows the states from
 * PrepareSessionAttachment. Each state that is not Ready is passed on as PreparingAttachment. A
 * Ready state hands off to the repository's start call or to JoinGoingSession, depending on
 * isNewSession. Both paths emit Joined once their Completable finishes, and an error at any step
 * ends the stream.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.attachments.domain.interactor.AttachmentState
import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Flowable
import javax.inject.Inject

@SessionsScope
class StartSession @Inject constructor(
    private val repository: SessionsRepository,
    private val prepareSessionAttachment: PrepareSessionAttachment,
    private val joinGoingSession: JoinGoingSession,
    private val getSessions: GetSessions
) : FlowableUseCase<StartSessionParam, StartSessionState>() {

    override fun build(params: StartSessionParam): Flowable<StartSessionState> {
        val sessionID = params.sessionID
        CysalorLogger.info(LogSource.SESSIONS, "startSessionUseCase", params.toString())
        // refresh sessions data before joining
        return getSessions.build(Unit)
            .flatMapPublisher {
                prepareSessionAttachment.build(sessionID)
                    .flatMap { attachmentState: AttachmentState ->
                        return@flatMap when (attachmentState) {
                            AttachmentState.Ready -> {
                                when {
                                    params.isNewSession -> startSession(sessionID)
                                    else -> joinSession(sessionID)
                                }
                            }
                            else -> Flowable.just(
                                StartSessionState.PreparingAttachment(
                                    sessionID,
                                    attachmentState
                                ) as StartSessionState
                            )
                        }

                    }
            }
    }

    /**
     * Emits Joining right away, because startWith emits ahead of the repository call, then emits
     * Joined after the start Completable completes; the casts make each just share the
     * StartSessionState type.
     */
    private fun startSession(sessionID: String): Flowable<StartSessionState> {
        CysalorLogger.info(LogSource.SESSIONS, "start new session")
        return repository.startSession(sessionID)
            .andThen(Flowable.just(StartSessionState.Joined(sessionID) as StartSessionState))
            .startWith(Flowable.just(StartSessionState.Joining(sessionID) as StartSessionState))
    }

    /**
     * Unlike startSession, this emits no Joining state, only Joined after JoinGoingSession
     * completes.
     */
    private fun joinSession(sessionID: String): Flowable<StartSessionState> {
        CysalorLogger.info(LogSource.SESSIONS, "join started session")
        return joinGoingSession.build(sessionID)
            .andThen(Flowable.just(StartSessionState.Joined(sessionID) as StartSessionState))
    }
}
