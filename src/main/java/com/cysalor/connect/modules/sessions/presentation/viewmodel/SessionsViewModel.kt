/*
 * Drives the sessions list screen by loading sessions into a SessionsListUIState and letting the
 * user start or cancel a session, with each action tracked by one sessionAction in that state.
 * Every state change goes through mapStateToUIModel, which compares the old and new state to
 * derive show and hide flags for loading, preparation progress and errors. Starting a session
 * streams StartSessionState updates that move the action's progress through attachment preparation
 * to joining. The start ends by clearing the action and posting whiteboard parameters on
 * openWhiteBoard. Payment-required errors from loading or the payment check raise logoutUser for
 * one update and then reset it.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

import androidx.annotation.StringRes
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.StateViewModel
import com.cysalor.connect.base.presentation.viewmodel.getDefaultErrorMessages
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.core.presentation.view.StringsProvider
import com.cysalor.connect.modules.attachments.domain.interactor.AttachmentState
import com.cysalor.connect.modules.attachments.domain.interactor.CancelAttachmentDownload
import com.cysalor.connect.modules.attachments.domain.interactor.FailedToDownload
import com.cysalor.connect.modules.payment.domain.interactor.CheckPaymentStateUseCase
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.domain.interactor.CancelUpcomingSession
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessionsWithPaymentStateUseCase
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotCancelableError
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotJoinableError
import com.cysalor.connect.modules.sessions.domain.interactor.SessionNotStartableError
import com.cysalor.connect.modules.sessions.domain.interactor.StartSession
import com.cysalor.connect.modules.sessions.domain.interactor.StartSessionParam
import com.cysalor.connect.modules.sessions.domain.interactor.StartSessionState
import com.cysalor.connect.modules.sessions.presentation.uimodel.StartWhiteboardParams
import com.cysalor.connect.modules.usermanagement.domain.entity.PaymentRequiredError
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import unnamed.applyAsyncSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Stored in SessionAction.actionType. isPreparingSession and isCancelingSession compare against
 * these values to decide which loading flags the UI model sets.
 */
const val ACTION_START = 1
const val ACTION_CANCEL = 0

@SessionsScope
class SessionsViewModel @Inject constructor(
    private val stringsProvider: StringsProvider,
    private val startSession: StartSession,
    private val cancelSession: CancelUpcomingSession,
    private val cancelAttachmentDownload: CancelAttachmentDownload,
    private val sessionsPaymentStateUseCase: GetSessionsWithPaymentStateUseCase,
    private val logUserDataUseCase: LogUserDataUseCase,
    private val checkPaymentStateUseCase: CheckPaymentStateUseCase

) : StateViewModel<SessionsListUIState, SessionsListUIModel>(INITIAL_STATE) {

    /**
     * Kept separately from compositeDisposable so that cancelJoining can stop only the running
     * start stream. It is still added to compositeDisposable, so clearing that also ends the
     * stream.
     */
    private var startSessionDisposable: Disposable? = null
    /**
     * Receives the session ID and the NextToStart flag once a start reaches Joined. postValue
     * allows this from any thread.
     */
    val openWhiteBoard = SingleLiveEvent<StartWhiteboardParams>()

    /**
     * Runs on construction, so logging and the first load begin as soon as the view model is
     * injected.
     */
    init {
        logSessions()
        refreshSessions()
    }


    private fun logSessions() {
        // Results and errors are both ignored, so a failed log never reaches the screen state.
        logUserDataUseCase.build(LoggingParam("Sessions", "Session List"))
            .subscribeOn(Schedulers.io())
            .subscribe({}, {}).addTo(compositeDisposable)
    }

    /**
     * A successful check changes nothing. Only errors are acted on, through handlePaymentError.
     */
    fun checkPaymentState() {
        checkPaymentStateUseCase.build(Unit)
            .applyAsyncSchedulers()
            .subscribe({}, { handlePaymentError(it) })
            .addTo(compositeDisposable)
    }

    private fun handlePaymentError(throwable: Throwable?) {
        if (throwable is PaymentRequiredError) {
            // The flag is set for one published update, then a copy with it cleared goes to
            // updateStateSilently, so later state copies do not carry logoutUser = true again.
            updateState(state.copy(logoutUser = true))
            updateStateSilently(state.copy(logoutUser = false))
        } else {
            // The same one-shot pattern applies to the error. It is published once, then error =
            // null is passed on silently.
            updateState(state.copy(isRefreshing = false, error = throwable))
            updateStateSilently(state.copy(error = null))
        }
    }

    fun startSession(uiModel: SessionUIModel) {
        Timber.d("onPositiveButtonClicked() called with: uiModel = [${uiModel.title},state=[$state]]")

        // action type 1 marks a session being started
        updateState(
            state.copy(sessionAction = SessionAction(uiModel.id, ACTION_START))
        )

        // Precondition: uiModel.id must be in state.list, because first throws
        // NoSuchElementException before any subscription otherwise. shouldPublish comes from the
        // held state's sessionType, while the whiteboard flag later uses uiModel.sessionType.
        startSessionDisposable = state.list.first { it.id == uiModel.id }
            .run {
                val shouldPublish = sessionType != SessionType.Going
                startSession.build(StartSessionParam(uiModel.id, shouldPublish))
            }
            .applyAsyncSchedulers()
            .subscribe(
                {
                    // Every emitted StartSessionState goes here. An error anywhere in the stream
                    // attaches to the current action through onSessionActionFailed.
                    onStartSessionStateUpdate(
                        sessionState = it,
                        sessionType = uiModel.sessionType
                    )
                },
                { onSessionActionFailed(it) }
            ).also { compositeDisposable.add(it) }
    }


    /**
     * Disposing first stops further progress updates from rewriting sessionAction after it is
     * cleared below.
     */
    fun cancelJoining() {
        startSessionDisposable?.takeUnless { it.isDisposed }?.dispose()
        startSessionDisposable = null

        // The download is cancelled for whatever session the current action names. With no action,
        // only the stream is disposed.
        state.sessionAction?.also { action ->

            cancelAttachmentDownload.build(action.sessionID)
                .applyAsyncSchedulers()
                .subscribe({
                    Timber.d("downloading of ${action.sessionID} stopped")
                }, Timber::e).addTo(compositeDisposable)


        }
        // Clearing a start action makes the next UI model set hideSessionPreparationLoading,
        // because the old action was ACTION_START and the new one is null.
        updateState { copy(sessionAction = null) }
    }


    fun cancelSession(uiModel: SessionUIModel) {
        // action type 0 marks a session being cancelled
        updateState(
            state.copy(sessionAction = SessionAction(uiModel.id, ACTION_CANCEL))
        )
        // On success, the session is removed locally instead of reloading the list. Failures keep
        // the action and attach the error.
        cancelSession.build(uiModel.id)
            .applyAsyncSchedulers()
            .subscribe({ onSessionCancelled(uiModel) }, { onSessionActionFailed(it) })
            .addTo(compositeDisposable)
    }

    private fun onStartSessionStateUpdate(
        sessionState: StartSessionState,
        sessionType: SessionType
    ) {
        when (sessionState) {
            is StartSessionState.Joining -> {
                Timber.d("onStartSessionStateUpdate: Joining")
                updateState {
                    // The ?.copy leaves sessionAction null if it was cleared meanwhile, so a late
                    // event does not recreate an action.
                    val action = sessionAction?.copy(
                        progress = 100
                    )
                    copy(sessionAction = action)
                }
            }

            is StartSessionState.Joined -> {
                Timber.d("onStartSessionStateUpdate: Joined successfully")
                // The session type comes from the tapped uiModel and is passed through to the
                // whiteboard parameters.
                onSessionOpened(sessionState.sessionID, sessionType)
            }
            is StartSessionState.PreparingAttachment -> {
                Timber.d("onStartSessionStateUpdate: PreparingAttachment")
                updateState(
                    state.mapAttachmentStateToProgress(sessionState.state)
                )
            }
        }
    }


    /**
     * An extension on the state, so its parameter named state shadows the view model's state
     * property inside the body. Progress runs 0 while fetching the URL, then the download
     * percentage, then 100 for both UnZipping and Ready. For example, a Downloading event at 42
     * gives progress 42.
     */
    private fun SessionsListUIState.mapAttachmentStateToProgress(state: AttachmentState): SessionsListUIState {
        return when (state) {
            is AttachmentState.GettingDownloadURL -> {
               copy(sessionAction =
               sessionAction?.copy(progress = 0)
               )
            }
            is AttachmentState.Downloading -> {
                copy(sessionAction =
                    sessionAction?.copy(progress = state.event.progressPercentage)
                )
            }
            is AttachmentState.UnZipping,
            is AttachmentState.Ready -> {
                copy(
                    sessionAction = sessionAction?.copy(progress = 100)
                )
            }
        }
    }


    private fun onSessionOpened(
        sessionID: String,
        type: SessionType
    ) {
        // The action is cleared before posting, so the preparation loader is hidden (old action
        // START, new null) when the whiteboard opens.
        updateState(
            state.copy(
                sessionAction = null
            )
        )
        // The second argument is true only for SessionType.NextToStart.
        val params = StartWhiteboardParams(sessionID, type == SessionType.NextToStart)
        openWhiteBoard.postValue(params)
    }

    private fun onSessionCancelled(uiModel: SessionUIModel) {
        // When no session matches the ID, the state is left as it was.
        state.list.firstOrNull { it.id == uiModel.id }?.also { session ->
            val newList = state.list.toMutableList().also { it.remove(session) }
            // dataReplaced = true signals a list reset. Clearing the cancel action makes
            // hideCancelLoading true in the next UI model.
            updateState(
                state.copy(list = newList, dataReplaced = true, sessionAction = null)
            )
        }
    }

    private fun onSessionActionFailed(error: Throwable) {
        Timber.d("onSessionActionFailed: $error")
        // The action stays set but with an error, so the show-loading flags turn false and the
        // error shows as nonInterruptedErrorMessage. With no current action, the error is dropped.
        updateState(state.copy(sessionAction = state.sessionAction?.copy(error = error)))
    }

    /**
     * Clearing a failed action triggers the matching hide flag, since the old action type decides
     * which loader is hidden.
     */
    fun dismissSessionActionFailure() {
        updateState(
            state.copy(sessionAction = null)
        )
    }

    fun refreshSessions() {
        // On the first load, initialized is false, so isRefreshing stays false and showLoading is
        // used instead. Later refreshes show the refresh indicator.
        updateState(state.copy(isRefreshing = state.initialized, error = null))
        sessionsPaymentStateUseCase.build(Unit)
            .applyAsyncSchedulers()
            .subscribeBy(::handleSessionsError) { ls ->
                val list = ls.map {
                    // The fields are positional and must follow SessionUIState's constructor
                    // order.
                    SessionUIState(
                        it.id,
                        it.title,
                        it.subject,
                        it.startingDate,
                        it.duration,
                        it.studentsNumber,
                        it.sessionType,
                        it.durationUnit,
                        it.studentsUnit,
                        it.statusNameLocalized
                    )
                }
                // initialized = true comes only from a successful load. Before that, showLoading
                // stays true even after an error.
                updateState(
                    state.copy(
                        list = list,
                        dataReplaced = true,
                        isRefreshing = false,
                        initialized = true,
                        error = null
                    )
                )
            }
            .addTo(compositeDisposable)
    }

    /**
     * Handles errors from the sessions load, with the same one-shot logout and error publishing as
     * handlePaymentError.
     */
    private fun handleSessionsError(throwable: Throwable) {
        if (throwable is PaymentRequiredError) {
            updateState(state.copy(logoutUser = true))
            updateStateSilently(state.copy(logoutUser = false))
        } else {
            updateState(state.copy(isRefreshing = false, error = throwable))
            updateStateSilently(state.copy(error = null))
        }

    }

    /**
     * Hide flags come from the transition between oldState and newState. For example, a cancel
     * action in oldState and null in newState sets hideCancelLoading. A failed cancel keeps the
     * action with an error, so showCancelLoading turns false while hideCancelLoading stays false
     * until dismissSessionActionFailure. With initialized true and an empty list, showEmptyView is
     * true and showData is false.
     */
    override fun mapStateToUIModel(
        oldState: SessionsListUIState,
        newState: SessionsListUIState
    ): SessionsListUIModel {
        // A general error is shown as screenErrorMessage only while the list is empty. With a non-empty
        // list it goes to nonInterruptedErrorMessage, and an action error takes priority. For
        // example, an error with 3 sessions loaded and no action gives a null screenErrorMessage and the
        // default message as nonInterruptedErrorMessage.
        return SessionsListUIModel(
            list = newState.list.map { it.toUIModel(stringsProvider) },
            resetData = newState.dataReplaced,
            showRefreshing = newState.isRefreshing,
            showData = newState.initialized && newState.list.isNotEmpty(),
            showEmptyView = newState.initialized && newState.list.isEmpty(),
            showLoading = !newState.initialized,
            showCancelLoading = isCancelingSessionWithNoError(newState.sessionAction),
            hideCancelLoading = isCancelingSession(oldState.sessionAction) && newState.sessionAction == null,
            showSessionPreparationLoading = isPreparingSessionWithNoError(newState.sessionAction),
            preparationPercentage = if (isPreparingSessionWithNoError(newState.sessionAction)) newState.sessionAction!!.progress else 0,
            hideSessionPreparationLoading = isPreparingSession(oldState.sessionAction) && newState.sessionAction == null,
            screenErrorMessage = newState.error
                ?.takeIf { newState.list.isEmpty() }
                ?.run(::mapToStartErrorMessage),
            nonInterruptedErrorMessage = newState.sessionAction?.error?.run(::mapToStartErrorMessage)
                ?: newState.error?.takeIf { newState.list.isNotEmpty() }
                    ?.run(::mapErrorToMessage),
            logoutUser = newState.logoutUser

        )
    }


    /**
     * True for any start action, with or without an error. It is used on the old state to decide
     * when to hide the preparation loader.
     */
    private fun isPreparingSession(sessionAction: SessionAction?) =
        sessionAction != null && sessionAction.actionType == ACTION_START

    private fun isPreparingSessionWithNoError(sessionAction: SessionAction?): Boolean {
        // The !! cannot fail, because && only evaluates it after isPreparingSession has confirmed
        // the action is non-null.
        return isPreparingSession(sessionAction) && sessionAction!!.error == null
    }

    private fun isCancelingSession(sessionAction: SessionAction?) =
        sessionAction != null && sessionAction.actionType == ACTION_CANCEL


    private fun isCancelingSessionWithNoError(sessionAction: SessionAction?): Boolean {
        // The !! here likewise runs only after isCancelingSession has proven the action is
        // non-null.
        return isCancelingSession(sessionAction) && sessionAction!!.error == null
    }


    @StringRes
    private fun mapErrorToMessage(error: Throwable): Int {
        // Used only for general errors while the list is non-empty.
        return getDefaultErrorMessages(error)
    }

    @StringRes
    private fun mapToStartErrorMessage(error: Throwable): Int {
        // Maps the known session and download errors to specific strings and sends everything else
        // to the default mapping. Both action errors and empty-list screen errors use it.
        return when (error) {
            is SessionNotCancelableError -> R.string.session_not_cancellable
            is SessionNotStartableError -> R.string.session_not_startable
            is SessionNotJoinableError -> R.string.session_not_joinable
            is FailedToDownload -> R.string.session_download_problem
            else -> getDefaultErrorMessages(error)
        }
    }


    companion object {
        /**
         * The arguments are positional: an empty list, dataReplaced false, isRefreshing false,
         * initialized false and no error. The screen therefore starts with showLoading true.
         */
        val INITIAL_STATE = SessionsListUIState(emptyList(), false, false, false, null)
    }
}
