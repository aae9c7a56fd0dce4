/*
 * Flips the microphone flag in WhiteboardUIStatus and then calls the matching mute or unmute use
 * case. The new flag is dispatched before the call, so the UI changes at once. If the call fails,
 * the error handler sets the flag back to its value before the toggle. The subscription is
 * returned to the caller of reduceInternally.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers

import com.cysalor.connect.base.presentation.viewmodel.StateReducer
import com.cysalor.connect.modules.whiteboard.domain.interactor.MuteSessionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteSessionUseCase
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIStatus
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource.WHITEBOARD
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import unnamed.applyAsyncSchedulers

class MicToggleReducer @Inject constructor(
    private val muteSessionUseCase: MuteSessionUseCase,
    private val unMuteSessionUseCase: UnMuteSessionUseCase
) : StateReducer<Unit, WhiteboardUIStatus>() {


    override fun reduceInternally(
        param: Unit,
        callback: ((Result<Unit>) -> Unit)?
    ): Disposable {
        // This is read before the dispatch below, so it holds the state before the toggle. For
        // example, false dispatches true and then runs muteMic.
        val currentMicState = state().micMuted
        CysalorLogger.info(WHITEBOARD, "toggle mice (was $currentMicState)")
        dispatchImmediately(
            state().copy(micMuted = !currentMicState)
        )

        // The branch uses the old value: a muted mic (true) is unmuted, and an unmuted one is
        // muted.
        return if (currentMicState) {
            unMuteMic()
        } else {
            muteMic()
        }
    }


    /**
     * On failure micMuted goes back to true, which was its value before this unmute.
     */
    private fun unMuteMic(): Disposable {
        return unMuteSessionUseCase.build(Unit)
            .applyAsyncSchedulers()
            .subscribeBy(
                onError = {
                    CysalorLogger.error(WHITEBOARD, "unMuteMic", it)
                    dispatchImmediately(
                        state().copy(micMuted = true)
                    )
                    Timber.e(it, "muteSession: error")
                },
                onComplete = {
                    Timber.d("mic unmuted")
                }
            )
    }

    /**
     * On failure micMuted goes back to false, which was its value before this mute.
     */
    private fun muteMic(): Disposable {
        return muteSessionUseCase.build(Unit)
            .applyAsyncSchedulers()
            .subscribeBy(
                onError = {
                    CysalorLogger.error(WHITEBOARD, "muteMic", it)
                    dispatchImmediately(
                        state().copy(micMuted = false)
                    )
                    Timber.e(it, "muteSession: error")

                },
                onComplete = {
                    Timber.d("mic muted")
                }
            )
    }
}
