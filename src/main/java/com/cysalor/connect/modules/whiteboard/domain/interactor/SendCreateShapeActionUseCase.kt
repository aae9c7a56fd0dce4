/*
 * Sends a create-shape drawing action through DrawingRepository as a Single use case, scoped to
 * WhiteboardScope.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.SendShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository

import io.reactivex.Single

import javax.inject.Inject

@WhiteboardScope
class SendCreateShapeActionUseCase @Inject constructor(
    private val drawingRepository: DrawingRepository
) : SingleUseCase<SendShapeEntity, Boolean>() {

    /**
     * The SendShapeEntity goes unchanged to DrawingRepository.sendAction, so the emitted Boolean
     * and any error belong to the repository.
     */
    override fun build(params: SendShapeEntity): Single<Boolean> = drawingRepository.sendAction(params)

}
