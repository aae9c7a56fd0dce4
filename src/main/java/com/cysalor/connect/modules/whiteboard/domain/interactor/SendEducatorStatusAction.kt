/*
 * Sends an educator status ActionEntity over ActionsChannelRepository. It turns that repository's
 * Completable send into a Single<Boolean> so it fits SingleUseCase.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository

import io.reactivex.Single

import javax.inject.Inject

@WhiteboardScope
class SendEducatorStatusAction @Inject constructor(
    private val actionsChannelRepository: ActionsChannelRepository
) : SingleUseCase<ActionEntity, Boolean>() {
    override fun build(params: ActionEntity): Single<Boolean> {
        // toSingleDefault(true) emits true once the send completes. A failed send surfaces as an
        // error, so this Single never emits false.
        return actionsChannelRepository.sendAction(params).toSingleDefault(true)
    }

}
