/*
 * Exposes the action messages arriving on the actions channel as a use case. It returns the
 * repository's Flowable unchanged, so errors, completion and backpressure behave exactly as the
 * repository defines them.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository
import io.reactivex.Flowable
import javax.inject.Inject

@WhiteboardScope
class GetActionUseCase @Inject constructor(
    private val actionsChannelRepository: ActionsChannelRepository
) : FlowableUseCase<Unit, ActionEntity>() {


    override fun build(params: Unit): Flowable<ActionEntity> {
        return actionsChannelRepository.getActionMessage()
    }

}
