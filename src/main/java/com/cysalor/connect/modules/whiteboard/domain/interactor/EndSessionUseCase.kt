/*
 * Ends a session for everyone: it sends END_SESSION on the actions channel and, only after that
 * send succeeds, runs the shutdown steps in parallel. Those steps save the video duration, end the
 * session on the whiteboard side, close the session without a second student notice, and clear the
 * attachment info and both stored timers. Every step reads currentSessionID while build assembles
 * the chain, before the send completes, so the ID must already be set when build is called.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository
import io.reactivex.Completable
import javax.inject.Inject

@WhiteboardScope
class EndSessionUseCase @Inject constructor(
    private val closeSessionUseCase: CloseSessionUseCase,
    private val actionsChannelRepository: ActionsChannelRepository,
    private val whiteboardRepository: WhiteboardRepository,
    private val drawingRepository: DrawingRepository,
    private val timerRepository: TimerRepository,
    private val attachmentsRepository: AttachmentsRepository
) : CompletableUseCase<Unit>() {


    /**
     * closeSessionUseCase gets false because END_SESSION already informs students;
     * mergeArrayDelayError lets each step finish even if another fails, then reports the error.
     */
    override fun build(params: Unit): Completable {
        // If the END_SESSION send fails, andThen never subscribes to the merge, so no cleanup step
        // runs and the error reaches the caller.
        return actionsChannelRepository.sendAction(
            ActionEntity(
                StudentActionType.END_SESSION
            )
        )
            .andThen(
                Completable.mergeArrayDelayError(
                    drawingRepository.saveVideoDuration(),
                    whiteboardRepository.endSession(drawingRepository.currentSessionID),

                    closeSessionUseCase.build(false),

                    attachmentsRepository.clearAttachmentInfo(
                        drawingRepository.currentSessionID
                    ),

                    timerRepository.removeDrawingTime(
                        drawingRepository.currentSessionID
                    ),
                    timerRepository.removeCountdownTime(
                        drawingRepository.currentSessionID
                    )
                )
            )


    }

}
