/*
 * Sends a failure ActionEntity over ActionsChannelRepository as a Completable use case. It has no
 * WhiteboardScope annotation, so each injection gets its own instance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository

import io.reactivex.Completable

import javax.inject.Inject

class SendFailureActionUseCase @Inject constructor(
    private val actionsChannelRepository: ActionsChannelRepository
) : CompletableUseCase<ActionEntity>() {

    /**
     * The action is forwarded unchanged, and completion or error is the repository's own.
     */
    override fun build(params: ActionEntity): Completable = actionsChannelRepository.sendAction(params)
}
