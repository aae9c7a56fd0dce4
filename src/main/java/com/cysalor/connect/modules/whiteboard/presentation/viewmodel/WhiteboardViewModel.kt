/*
 * Drives a live whiteboard session screen. It holds a WhiteboardUIStatus state and hands session,
 * mic and student actions to reducers that write back through stateModifier. It then turns state
 * changes and use-case streams into LiveData the view observes. startSession records the session
 * ID and asks the play reducer to start; when the state later moves from Starting to Started,
 * onSessionStarted subscribes to student status, student actions, timers, offline students and
 * session info. Timer streams live in their own disposables, so ending or closing a session can
 * stop them without touching the rest. Lifecycle callbacks report foreground and background
 * changes, and an uncaught exception is recorded in Crashlytics before the process exits.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cysalor.connect.base.presentation.viewmodel.StateViewModel
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.fire
import com.cysalor.connect.core.extension.locale
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.AppStatus
import com.cysalor.connect.modules.whiteboard.domain.entity.params.AppStatusParam
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionCountDownTimeUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionInfoUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetTimerUpdatesUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.ObserveOnOfflineStudents
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveSessionTimeUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendAppStatusUseCase
import com.cysalor.connect.modules.whiteboard.presentation.reducers.MicToggleReducer
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SendStudentActionReducer
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SessionPlayAction
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SessionPlayParam
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SessionPlayReducer
import com.cysalor.connect.modules.whiteboard.presentation.reducers.StudentOnlineStatusReducer
import com.cysalor.connect.modules.whiteboard.presentation.reducers.StudentReceivedActionsReducer
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.CounterTimerUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.EndingTimerUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.SessionStatus
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIStatus
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.mapToUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.toUI
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import unnamed.applyAsyncSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.system.exitProcess

/**
 * Scoped to the whiteboard component and implements LifecycleObserver, so the annotated ON_STOP
 * and ON_RESUME methods below run for the observed lifecycle.
 */
@WhiteboardScope
class WhiteboardViewModel @Inject constructor(
    private val getTimerUpdatesUseCase: GetTimerUpdatesUseCase,
    private val getSessionCountDownTimeUseCase: GetSessionCountDownTimeUseCase,
    private val sessionPlayReducer: SessionPlayReducer,
    private val micToggleReducer: MicToggleReducer,
    private val studentOnlineStatusReducer: StudentOnlineStatusReducer,
    private val studentReceivedActionsReducer: StudentReceivedActionsReducer,
    private val sendStudentActionReducer: SendStudentActionReducer,
    private val saveSessionTimeUseCase: SaveSessionTimeUseCase,
    private val sendAppStatusUseCase: SendAppStatusUseCase,
    private val observeOnOfflineStudents: ObserveOnOfflineStudents,
    private val logUserDataUseCase: LogUserDataUseCase,
    private val getSessionInfoUseCase: GetSessionInfoUseCase,
    userDataUseCase: GetUserUseCase
) : StateViewModel<WhiteboardUIStatus, WhiteboardUIModel>(WhiteboardUIStatus.INITIAL_STATE), LifecycleObserver {

    /**
     * Set only by startSession. onSessionStarted, observeOnOfflineStudents and
     * handleUncaughtException read it with !!, so they need startSession to have run first.
     * sendAppStatus passes it as is and may send null.
     */
    private var sessionID: String? = null

    /**
     * Set to the msg of an Ended status whenever the session status changes to Ended.
     */
    val navigateBackToSessions = SingleLiveEvent<Int?>()
    val notStartedSessionLiveEvent = SingleLiveEvent<Unit>()
    val onUserAvailable = MutableLiveData<UserEntity?>()
    /**
     * Latest elapsed-time value from the timer stream; sessionEndingTimer only ever receives
     * values whose time has not ended.
     */
    val sessionTimer = MutableLiveData<CounterTimerUI?>()
    val sessionEndingTimer = MutableLiveData<EndingTimerUI?>()
    /**
     * True when the toolbar timer starts and false five seconds later, unless the timer is
     * restarted or cancelled first.
     */
    val toolbarVisibilityEvent = MutableLiveData<Boolean?>()
    val onSessionStartedEvent = SingleLiveEvent<Boolean>()
    /**
     * Student count text built in getSessionInfo, either the unit alone or a localized number
     * followed by the unit.
     */
    val studentsCountEvent = SingleLiveEvent<String?>()

    /**
     * Declared lateinit but given "" in init, so sendAppStatus can read it before the user load
     * completes without an UninitializedPropertyAccessException.
     */
    private lateinit var userId: String
    override var allowLogging: Boolean = false

    /**
     * Holds the elapsed and countdown timer subscriptions, while toolbarTimerDisposable holds only
     * the toolbar timer. Each can be cleared without disposing the other subscriptions in
     * compositeDisposable.
     */
    private val timerDisposable: CompositeDisposable = CompositeDisposable()
    private val toolbarTimerDisposable: CompositeDisposable = CompositeDisposable()

    init {
        userId = ""
        // Loads the user asynchronously; on success it replaces the empty userId and publishes the
        // user, which exitTheAppOnCrash later reads for Crashlytics. Errors are only logged and
        // leave userId as "".
        userDataUseCase.build(Unit)
            .applyAsyncSchedulers()
            .subscribe(
                {
                    userId = it.user.userId
                    onUserAvailable.value = it.user
                },
                Timber::e
            ).addTo(compositeDisposable)
    }

    override fun mapStateToUIModel(oldState: WhiteboardUIStatus, newState: WhiteboardUIStatus): WhiteboardUIModel {
        // The flag tells the mapper whether studentsStatus differs from lastObservedState rather
        // than from oldState; lastObservedState must be non-null here.
        return newState.mapToUIModel(lastObservedState!!.studentsStatus != newState.studentsStatus)
    }

    override fun onStateUpdated(oldState: WhiteboardUIStatus, newState: WhiteboardUIStatus) {
        super.onStateUpdated(oldState, newState)
        // Fires only on the transition into NotStarted, so further updates that stay NotStarted do
        // not fire again.
        if (oldState.sessionStatus != SessionStatus.NotStarted && newState.sessionStatus == SessionStatus.NotStarted) {
            notStartedSessionLiveEvent.fire()
        }
        // Any change of sessionStatus is routed on with the previous state, so a Starting to
        // Started move can be told apart from other changes.
        if (oldState.sessionStatus != newState.sessionStatus) {
            onSessionPlayStatusChanged(oldState)
        }
    }

    override fun onCleared() {
        // Timers are cleared first, then the default uncaught-exception handler is set to null,
        // then a still-running session is closed before the base class is cleared.
        timerDisposable.clear()
        toolbarTimerDisposable.clear()
        CysalorLogger.info(LogSource.WHITEBOARD, "onCleared() called with $state")
        Timber.d("onCleared() called with $state")
        removeExceptionsHandler()

        closeOnClearWhenSessionNotEnded()
        super.onCleared()
    }

    private fun closeOnClearWhenSessionNotEnded() {
        // A null or Ended status needs nothing. Every other status, such as Starting or Started,
        // gets a CloseOnAppDestroyed action, so the session is not left open when the ViewModel
        // goes away.
        when (state.sessionStatus) {
            null,
            is SessionStatus.Ended -> {
            }
            else -> {
                sessionPlayReducer.reduce(
                    SessionPlayParam(SessionPlayAction.CloseOnAppDestroyed),
                    stateModifier
                )
            }
        }
    }

    fun toggleMuteAudio() {
        micToggleReducer.reduce(Unit, stateModifier)
    }

    fun onStudentActionClicked(selectedStudentID: String) {
        sendStudentActionReducer.reduce(
            selectedStudentID,
            stateModifier
        ).addTo(compositeDisposable)
    }

    fun startSession(sessionName: String) {
        // Stored before the reducer runs because the later Started transition reads it in
        // onSessionStarted and getSessionInfo.
        sessionID = sessionName
        SessionPlayParam(SessionPlayAction.Start, sessionName).also {
            sessionPlayReducer.reduce(it, stateModifier).addTo(compositeDisposable)
        }
        logSession(sessionName)
    }

    private fun getSessionInfo(sessionName: String) {
        // With a non-Arabic language and 5 students, the text is the localized 5, a space and the
        // unit. In Arabic, 2 students give the unit alone, while 3 give the localized number and
        // the unit.
        getSessionInfoUseCase.build(sessionName).applyAsyncSchedulers()
            .subscribe(
                { sessionEntity ->
                    // In Arabic, counts up to two are shown by the unit word alone
                    studentsCountEvent.value = if (LocaleRepository.currentLanguage == "ar" && sessionEntity.studentsNumber <= 2)
                        sessionEntity.studentsUnit
                    else
                        sessionEntity.studentsNumber.toString().locale(LocaleRepository.currentLanguage) + " " + sessionEntity.studentsUnit
                }, {
                    Timber.e(it)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Fire-and-forget open event subscribed on the io scheduler; the result is discarded and
     * errors are only logged.
     */
    private fun logSession(sessionID: String) {
        logUserDataUseCase.build(
            LoggingParam(
                "Whiteboard",
                "Session Whiteboard",
                "Open",
                sessionID,
                "Whiteboard"
            )
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                {},
                { Timber.e(it) }
            ).addTo(compositeDisposable)
    }

    fun toggleStudentsList() {
        // Flips the current flag, so two calls restore the original value.
        updateState(state.copy(studentsListEnabled = !state.studentsListEnabled))
    }

    fun endSession() {
        // Timers are cleared before the EndSession action, so no further elapsed or countdown
        // values reach the view.
        timerDisposable.clear()
        toolbarTimerDisposable.clear()
        SessionPlayParam(SessionPlayAction.EndSession).also {
            sessionPlayReducer.reduce(it, stateModifier).addTo(compositeDisposable)
        }
    }

    fun closeSession() {
        // Same steps as endSession, but sends CloseOnAppDestroyed, the action onCleared also uses.
        timerDisposable.clear()
        toolbarTimerDisposable.clear()
        SessionPlayParam(SessionPlayAction.CloseOnAppDestroyed).also {
            sessionPlayReducer.reduce(it, stateModifier).addTo(compositeDisposable)
        }
    }

    private fun onSessionStarted() {
        // Runs on each Starting to Started transition, and every call adds new subscriptions, so a
        // second such transition subscribes again.
        onSessionStartedEvent.value = true
        Timber.d("onSessionStarted: ")
        observerOnStudentsStatus()
        observeOnReceivedStudentsActions()
        observeTimerUpdates()
        observeOnOfflineStudents()
        startToolBarVisibilityTimer()
        getSessionInfo(sessionID!!)
    }

    private fun observeOnOfflineStudents() {
        // Subscribed only for the use case's side effects; both values and errors are ignored.
        observeOnOfflineStudents.build(sessionID!!)
            .applyAsyncSchedulers()
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    fun handleUncaughtException(thread: Thread, e: Throwable) {
        Timber.d("handleUncaughtException: $thread , $e")
        // On the main thread, the session time is saved first and the process ends whether the
        // save succeeds or fails. On any other thread, it ends at once.
        if (Looper.getMainLooper().thread == thread) {
            // Save the session time before terminating on a main-thread crash
            saveSessionTimeUseCase.build(sessionID!!).subscribe({
                stopAndTerminate(e)
            }, {
                stopAndTerminate(e)
            })
        } else {
            stopAndTerminate(e)
        }
    }

    private fun stopAndTerminate(e: Throwable) {
        removeExceptionsHandler()
        exitTheAppOnCrash(e)
    }

    private fun removeExceptionsHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun exitTheAppOnCrash(e: Throwable) {
        // User details are attached only if the user load has already published a user. The
        // exception is recorded in either case before exitProcess(0) ends the process.
        onUserAvailable.value?.let { user ->
            with(FirebaseCrashlytics.getInstance()) {
                setUserId(user.userId)
                log("portalID: ${user.portalInfo?.portalId}")
                log("buildType: release")
            }
        }
        FirebaseCrashlytics.getInstance().recordException(e)
        exitProcess(0)
    }

    private fun observeTimerUpdates() {
        // Needs state.sessionName to be set once the session has started. Each tick is mapped to
        // CounterTimerUI and published, and the subscription sits in timerDisposable so endSession
        // and closeSession stop it.
        getTimerUpdatesUseCase
            .build(state.sessionName!!)
            .map {
                it.toUI()
            }
            .applyAsyncSchedulers()
            .subscribeBy(Timber::e) {
                sessionTimer.value = it
            }
            .addTo(timerDisposable)
        observeCountDownTimer()
    }

    private fun observeCountDownTimer() {
        getSessionCountDownTimeUseCase
            .build(state.sessionName!!)
            .map {
                it.toUI()
            }.applyAsyncSchedulers()
            .subscribeBy(Timber::e) {
                setSessionEndingTimer(it)
            }.addTo(timerDisposable)
    }

    private fun setSessionEndingTimer(timerUI: EndingTimerUI) {
        // An ended countdown ends the session instead of being shown, so sessionEndingTimer never
        // holds a value with isTimeEnded set.
        if (timerUI.isTimeEnded) {
            CysalorLogger.info(LogSource.WHITEBOARD, "countdown timer finished in ${timerUI.extendTimeInMinute}")
            endSession()
            return
        }
        sessionEndingTimer.value = timerUI
    }

    private fun observerOnStudentsStatus() {
        // The reducer writes student online status into state, and that change is what sets the
        // flag passed in mapStateToUIModel.
        studentOnlineStatusReducer.reduce(Unit, stateModifier).addTo(compositeDisposable)
    }

    private fun observeOnReceivedStudentsActions() {
        studentReceivedActionsReducer.reduce(Unit, stateModifier).addTo(compositeDisposable)
    }

    private fun onSessionPlayStatusChanged(oldState: WhiteboardUIStatus) {
        // Ended is checked first and passes its msg to navigateBackToSessions. Only Starting to
        // Started starts the session observers, so for example NotStarted to Started does nothing
        // here.
        if (state.sessionStatus is SessionStatus.Ended) {
            navigateBackToSessions.value = (state.sessionStatus as SessionStatus.Ended).msg

            CysalorLogger.info(LogSource.WHITEBOARD, "sessionPlayStatusEND", (state.sessionStatus as SessionStatus.Ended).toString())
        } else if (oldState.sessionStatus == SessionStatus.Starting &&
            state.sessionStatus == SessionStatus.Started
        ) {

            onSessionStarted()
        }
    }

    fun saveSessionTime(sessionID: String) {
        // Public form of the save done on a main-thread crash, run with the async schedulers and
        // errors only logged.
        saveSessionTimeUseCase.build(sessionID)
            .applyAsyncSchedulers()
            .subscribe({}, Timber::e)
            .addTo(compositeDisposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onLifeCycleStop() {
        sendAppStatus(AppStatus.BACKGROUND)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onLifeCycleResume() {
        sendAppStatus(AppStatus.FOREGROUND)
    }

    /**
     * Sends BACKGROUND on stop and FOREGROUND on resume. If these run before startSession or the
     * user load, sessionID may be null and userId "".
     */
    private fun sendAppStatus(appStatus: AppStatus) {
        sendAppStatusUseCase.build(AppStatusParam(appStatus, sessionID, userId))
            .applyAsyncSchedulers()
            .subscribe(
                {},
                Timber::e
            ).addTo(compositeDisposable)
    }

    fun startToolBarVisibilityTimer() {
        // Clearing the previous timer first makes each call restart the delay: calls at 0 s and 3
        // s keep the toolbar shown until 8 s, not 5 s.
        endToolBarVisibilityTimer()
        toolbarVisibilityEvent.value = true
        Observable.timer(5, TimeUnit.SECONDS)
            .applyAsyncSchedulers()
            .subscribe({
                Timber.d("toolbarTimerEnded")
                toolbarVisibilityEvent.value = false
            }, {
                Timber.e(it)
            }).addTo(toolbarTimerDisposable)
    }

    fun endToolBarVisibilityTimer() {
        // Cancels a pending hide, so the toolbar keeps its current visibility until the timer is
        // started again.
        toolbarTimerDisposable.clear()
    }
}
