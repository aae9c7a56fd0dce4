/*
 * Turns whiteboard session commands into session-status updates on the shared UI state.
 * reduceInternally sends each action to one use case and returns that Rx subscription as a
 * Disposable. The start stream maps each call status to a SessionStatus and dispatches it. Some
 * statuses start a close and store a reason message, and the later Ended status shows that
 * message. sessionEndReasonMsg is the state they share: closeSession and endSession write it, and
 * mapToSessionStatus reads it.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers

import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.StateReducer
import com.cysalor.connect.core.extension.toStringData
import com.cysalor.connect.modules.whiteboard.domain.interactor.CloseSessionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.EndSessionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.StartSessionUseCase
import com.cysalor.connect.modules.whiteboard.domain.repository.CallStatusEntity
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.SessionStatus
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIStatus
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import unnamed.applyAsyncSchedulers
import javax.inject.Inject

class SessionPlayReducer @Inject constructor(private val startSessionUseCase: StartSessionUseCase,
                                             private val endSessionUseCase: EndSessionUseCase,
                                             private val closeSessionUseCase: CloseSessionUseCase)
    : StateReducer<SessionPlayParam, WhiteboardUIStatus>() {
    /**
     * Message shown when an Ended call status arrives. closeSession overwrites it when given a
     * reason, and endSession resets it to the default.
     */
    var sessionEndReasonMsg : Int = R.string.sessionEndedMessage
    override fun reduceInternally(param: SessionPlayParam,
                                  callback: ((Result<Unit>) -> Unit)?): Disposable {
        CysalorLogger.info(LogSource.WHITEBOARD, "sessionPlayReducer", param.toStringData())
        return when (param.action) {
            // Start needs a non-null sessionName. If it is null, a NullPointerException is thrown
            // here before anything is subscribed.
            SessionPlayAction.Start -> startSession(param.sessionName!!, callback)
            // Uses the defaults: students are notified, no callback wrapping changes, and with no
            // reason the stored end message is kept.
            SessionPlayAction.CloseOnAppDestroyed -> closeSession(callback = callback)
            SessionPlayAction.EndSession -> endSession(callback)
        }
    }

    private fun startSession(sessionName: String, callback: ((Result<Unit>) -> Unit)?): Disposable {
        // onNext runs for every emitted status, so the callback can fire several times during one
        // start, not once per start.
        return startSessionUseCase
                .build(sessionName)
                .doOnSubscribe { dispatchSessionStatus(SessionStatus.Starting, sessionName) }
                .applyAsyncSchedulers()
                .map(this::mapToSessionStatus)
                .subscribeBy(
                        onError = {
                            CysalorLogger.info(LogSource.WHITEBOARD,"sessionStatus", state().toString())
                            CysalorLogger.error(LogSource.WHITEBOARD, "startSession", it)
                            Timber.e(it, "startSession: ")
                            when (state().sessionStatus) {
                                // If the session never got past Starting, it returns to NotStarted
                                // so it can be started again. Otherwise it is shown as Ended with
                                // a generic message. In both cases the error is kept in state.
                                SessionStatus.NotStarted, SessionStatus.Starting ->
                                    dispatchSessionStatus(SessionStatus.NotStarted, sessionError = it)
                                else -> dispatchSessionStatus(SessionStatus.Ended(R.string.msgSomethingWentWrong),
                                        sessionError = it)
                            }
                            callback?.invoke(Result.failure(it))
                        },
                        onNext = {
                            callback?.invoke(Result.success(Unit))
                            dispatchSessionStatus(it)
                        }
                )
    }

    /**
     * Besides mapping, three statuses have a side effect. They close the session without notifying
     * students, then report Ending until the stream emits Ended.
     */
    private fun mapToSessionStatus(status: CallStatusEntity): SessionStatus {
        Timber.d("mapToSessionStatus() called with: status = [$status]")
        return when (status) {
            CallStatusEntity.Initializing -> SessionStatus.Starting
            CallStatusEntity.Connected -> SessionStatus.Started
            CallStatusEntity.DisConnected -> SessionStatus.TemporaryDisconnected
            // Example: RejoinTimeout stores msg_failed_to_connect and yields Ending. A later Ended
            // status then maps to Ended(msg_failed_to_connect).
            CallStatusEntity.RejoinTimeout -> {
                closeSession(false , reasonMsg = R.string.msg_failed_to_connect)
                SessionStatus.Ending
            }
            CallStatusEntity.RejoinFailed -> {
                closeSession(false , reasonMsg = R.string.msgUnexpextedError)
                SessionStatus.Ending
            }
            // Carries whichever reason was stored last, or sessionEndedMessage if none was set.
            CallStatusEntity.Ended -> SessionStatus.Ended(sessionEndReasonMsg)
            CallStatusEntity.AccountJoinedWithOtherDevice -> {
                closeSession(false , reasonMsg = R.string.msg_reason_different_devices)
                SessionStatus.Ending
            }
        }

    }


    /**
     * notifyStudents is passed to the close use case. A null reasonMsg leaves the stored end
     * message unchanged.
     */
    private fun closeSession(notifyStudents:Boolean=true, callback: ((Result<Unit>) -> Unit)?=null,
                             reasonMsg:Int?=null): Disposable {
        // The reason is stored before subscribing, so it is already in place when the stream later
        // reports Ended.
        reasonMsg?.let {
            sessionEndReasonMsg = it
        }
        return closeSessionUseCase
                .build(notifyStudents)
                .applyAsyncSchedulers()
                .doOnSubscribe{
                    CysalorLogger.info(LogSource.WHITEBOARD, "closeSession() subscribed")
                    Timber.d("closeSession() subscribed")
                }
                .subscribeBy(
                        onError = {
                            CysalorLogger.error(LogSource.WHITEBOARD, "closeSession", it)
                            callback?.invoke(Result.failure(it))
                        },
                        onComplete = {
                            callback?.invoke(Result.success(Unit))
                        }
                )
    }

    private fun endSession(callback: ((Result<Unit>) -> Unit)?): Disposable {
        // Resetting here keeps a session ended by the user from showing a reason left over from an
        // earlier close.
        sessionEndReasonMsg = R.string.sessionEndedMessage
        return endSessionUseCase
                .build(Unit)
                .applyAsyncSchedulers()
                .subscribeBy(
                        onError = {
                            CysalorLogger.error(LogSource.WHITEBOARD, "endSession", it)
                            callback?.invoke(Result.failure(it))
                        },
                        onComplete = {
                            callback?.invoke(Result.success(Unit))
                        }
                )
    }

    /**
     * A null name or error keeps the current state value. This method can therefore set both but
     * never clear either.
     */
    private fun dispatchSessionStatus(status: SessionStatus,
                                      sessionName: String? = null,
                                      sessionError: Throwable? = null) {
        // Copies from state() read at call time, so only the status and any given values change.
        dispatch(state().copy(
                sessionName = sessionName ?: state().sessionName,
                sessionStatus = status,
                sessionError = sessionError ?: state().sessionError))
    }

}
