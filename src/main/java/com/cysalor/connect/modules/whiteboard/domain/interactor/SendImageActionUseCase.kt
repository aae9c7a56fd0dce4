/*
 * Sends an add-image drawing action through DrawingRepository and returns the repository's Boolean
 * result as a Single. One instance is shared within WhiteboardScope.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository

import io.reactivex.Single

import javax.inject.Inject

@WhiteboardScope
class SendImageActionUseCase @Inject constructor(
    private val drawingRepository: DrawingRepository
) : SingleUseCase<AddImageEntity, Boolean>() {
    /**
     * The AddImageEntity is passed unchanged, so the Boolean and any error come straight from
     * DrawingRepository.sendAction.
     */
    override fun build(params: AddImageEntity): Single<Boolean> {
        return drawingRepository.sendAction(params)
    }
}
