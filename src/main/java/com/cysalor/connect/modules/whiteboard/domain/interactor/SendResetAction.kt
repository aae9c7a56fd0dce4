/*
 * Sends a RESET student action over ActionsChannelRepository as a Completable use case that needs
 * no input. One instance is shared within WhiteboardScope.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository

import io.reactivex.Completable

import javax.inject.Inject

@WhiteboardScope
class SendResetAction @Inject constructor(
    private val actionsChannelRepository: ActionsChannelRepository,
) : CompletableUseCase<Unit>() {
    /**
     * The Unit parameter is ignored. Each call builds a fresh ActionEntity holding only
     * StudentActionType.RESET, and completion or failure comes from sendAction.
     */
    override fun build(params: Unit): Completable {
        return actionsChannelRepository.sendAction(
            ActionEntity(
                StudentActionType.RESET
            )
        )
    }

}
