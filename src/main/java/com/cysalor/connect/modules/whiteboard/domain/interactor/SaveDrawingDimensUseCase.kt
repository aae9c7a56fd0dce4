/*
 * Updates a session's stored drawing width and height. The drawing params already stored for the
 * session are read first, then written back with the caller's height and width. The stored
 * lastClearId is kept and the caller's value is ignored. The Boolean comes from setDrawingDimens.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionDrawingDimensParam
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository

import io.reactivex.Single

import javax.inject.Inject

@WhiteboardScope
class SaveDrawingDimensUseCase @Inject constructor(
    private val drawingRepository: DrawingRepository
) : SingleUseCase<SessionDrawingDimensParam, Boolean>() {

    override fun build(params: SessionDrawingDimensParam): Single<Boolean> {
        // If reading the stored params fails, nothing is written.
        return drawingRepository.getDrawingParams(params.sessionID).flatMap {
            // update width & height in case of entering the session from another device
            drawingRepository.setDrawingDimens(
                SessionDrawingDimensParam(
                    sessionID = params.sessionID,
                    height = params.height,
                    width = params.width,
                    lastClearId = it.lastClearId
                )
            )
        }
    }
}
