/*
 * Sends an unmute ActionEntity over ActionsChannelRepository as a Completable use case, scoped to
 * WhiteboardScope.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository

import io.reactivex.Completable

import javax.inject.Inject

@WhiteboardScope
class SendUnMuteActionUseCase @Inject constructor(
    private val actionsChannelRepository: ActionsChannelRepository
) : CompletableUseCase<ActionEntity>() {
    /**
     * Unlike the mute use case, no session lookup happens first. The entity goes straight to
     * sendAction, and its completion or error is returned as is.
     */
    override fun build(params: ActionEntity): Completable = actionsChannelRepository.sendAction(params)
}
