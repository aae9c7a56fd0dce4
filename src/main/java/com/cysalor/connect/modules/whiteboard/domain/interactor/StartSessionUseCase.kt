/*
 * Starts a whiteboard session for the given channel id and streams its call status. Channels are
 * prepared first. The chat, drawing and actions channels are then joined in parallel, with the
 * actions branch also sending a reset and starting secondary mic listening. The online students
 * are fetched next, and only after that does the call start. The call-status stream is merged with
 * an internal interruption subject, fed by a reconnect timer and by an other-device abort watcher;
 * both share disposables that are cleared when the stream ends.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.CallStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

@WhiteboardScope
class StartSessionUseCase @Inject constructor(
    private val drawingRepository: DrawingRepository,
    private val whiteboardRepository: WhiteboardRepository,
    private val messengerRepository: MessengerRepository,
    private val actionsChannelRepository: ActionsChannelRepository,
    private val callRouter: CallRouter,
    private val sendResetAction: SendResetAction,
    private val secondaryCallRouter: SecondaryCallRouter,
    private val getUserConnectionStatusUseCase: GetUserConnectionStatusUseCase
) : FlowableUseCase<String, CallStatusEntity>() {

    /**
     * Carries out-of-band statuses into the result stream; as a BehaviorSubject it keeps the
     * latest one, so an event raised before the call stream is merged is still delivered (older
     * ones are lost).
     */
    private val interruptionStream = BehaviorSubject.create<CallStatusEntity>()

    /**
     * Holds the running reconnect timer; its size doubles as the "timer already started" check in
     * startReconnectTimeoutTimer.
     */
    private val timerDisposable = CompositeDisposable()
    private val connectionDisposable = CompositeDisposable()

    override fun build(params: String): Flowable<CallStatusEntity> {
        // channels must be prepared before joining them
        return whiteboardRepository.prepareChannels(params)
            .andThen(
                Completable.mergeArray(
                    messengerRepository.joinChatChannel(params),
                    drawingRepository.joinDrawingChannel(params),
                    actionsChannelRepository.joinActionsChannel(params)
                        .andThen(sendResetAction.build(Unit))
                        .andThen(listenToStudents(params))
                ).andThen(messengerRepository.getOnlineStudents().ignoreElement())
            )
            .andThen(
                Flowable.defer { callRouter.startCall(params) }
                    .mergeWith(
                        interruptionStream.toFlowable(BackpressureStrategy.LATEST)
                    )
            )
            .doOnNext { callStatus ->
                if (callStatus == CallStatusEntity.DisConnected)
                    // A DisConnected status starts the 3-minute countdown, and any other status
                    // cancels it, so reconnecting within 3 minutes prevents RejoinTimeout.
                    startReconnectTimeoutTimer()
                else endReconnectTimeoutTimer()
            }
            .doOnSubscribe {
                // Runs at subscription, before channel setup finishes, so the abort watcher covers
                // the whole join phase.
                observeOtherDeviceConnected()
            }
            .doFinally {
                Timber.d("build() doFinally called")
                // Runs on completion, error or cancellation, ending the interruption stream and
                // stopping the timer and watcher.
                interruptionStream.onComplete()
                timerDisposable.clear()
                connectionDisposable.clear()
            }.doOnNext {
                Timber.d("build: $it")
            }
    }

    private fun listenToStudents(channelId: String): Completable {
        return secondaryCallRouter.initCall(channelId)
            .andThen(
                secondaryCallRouter.listenToMic().onErrorComplete()
            )
    }

    private fun observeOtherDeviceConnected() {
        getUserConnectionStatusUseCase.build(Unit)
            .filter { it == ConnectionStatus.ABORTED }
            .takeUntil { it == ConnectionStatus.ABORTED }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    interruptionStream.onNext(CallStatusEntity.AccountJoinedWithOtherDevice)
                },
                {
                    Timber.e(it)
                }
            ).addTo(connectionDisposable)
    }

    private fun startReconnectTimeoutTimer() {
        // The finished timer's disposable stays in the composite until cleared, so repeated
        // DisConnected statuses never stack timers.
        if(timerDisposable.size() > 0) return

        Completable.timer(REJOIN_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            .subscribe({
                Timber.d("startReconnectTimeoutTimer() [Timer Finished] called")
                interruptionStream.onNext(CallStatusEntity.RejoinTimeout)
            }, {
                Timber.e(it)
            }).addTo(timerDisposable)
    }

    private fun endReconnectTimeoutTimer() {
        timerDisposable.clear()
    }

    companion object {
        const val REJOIN_TIMEOUT_MINUTES = 3L
    }

}
