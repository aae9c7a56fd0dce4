/*
 * Tears down a whiteboard session as one Completable: when asked, it first tells students the
 * session is terminated, then ends both calls and leaves the whiteboard, actions and chat
 * channels. The terminate message must go out before teardown, because cleanup also leaves the
 * actions channel it is sent on. A failed send is swallowed, so cleanup still runs. Cleanup errors
 * are held back until every teardown step has finished.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Completable
import timber.log.Timber
import javax.inject.Inject

@WhiteboardScope
class CloseSessionUseCase @Inject constructor(

    private val callRouter: CallRouter,
    private val messengerRepository: MessengerRepository,
    private val actionsChannelRepository: ActionsChannelRepository,
    private val whiteboardRepository: WhiteboardRepository,
    private val secondaryCallRouter: SecondaryCallRouter
) : CompletableUseCase<Boolean>() {


    override fun build(notifyStudents: Boolean): Completable {
        // Completable.defer calls cleanUp only when the send completes, so none of the teardown
        // methods are invoked while the chain is being assembled.
        return emitTerminateAction(notifyStudents)
            .andThen(Completable.defer { cleanUp() })
            .doOnSubscribe { Timber.d("build: subscribed with notifyStudents = $notifyStudents") }
            .doOnComplete { Timber.d("build: completed") }
    }

    /**
     * Disconnects all remote modules & leaves all channels
     */
    private fun cleanUp(): Completable {
        // mergeArrayDelayError subscribes to all five teardown steps at once and reports an error
        // only after the others have terminated, so one failing leave does not stop the rest.
        return Completable.mergeArrayDelayError(
            callRouter.endCall(),
            secondaryCallRouter.endCall(),
            whiteboardRepository.logoutChannel(),
            actionsChannelRepository.leaveActionsChannel(),
            messengerRepository.leaveChatChannel()
        )
            .doOnSubscribe {
                // Logged through CysalorLogger as well as Timber, so it is recorded outside debug
                // logging too.
                CysalorLogger.info(LogSource.WHITEBOARD, "cleanUp() subscribed")
                Timber.d("cleanUp() subscribed")
            }
            .doOnComplete { Timber.d("cleanUp: completed") }


    }


    /**
     * Sends a message to students that they should terminate the session
     */
    private fun emitTerminateAction(notifyStudents: Boolean): Completable {
        if (notifyStudents) {
            // onErrorComplete turns a failed TERMINATED send into completion, so build still goes
            // on to cleanup.
            return actionsChannelRepository.sendAction(
                ActionEntity(
                    StudentActionType.TERMINATED
                )
            )
                .onErrorComplete()
                .doOnComplete { Timber.d("sendAction completed") }
        }
        // With notifyStudents false nothing is sent and cleanup starts straight away;
        // EndSessionUseCase takes this path because it has already sent END_SESSION.
        return Completable.complete()

    }


}
