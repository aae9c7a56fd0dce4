/*
 * Loads a session's earlier drawing. It reads the session's stored drawing parameters. When a size
 * is stored, it asks the repository for the previous drawing, passing the session id, the last
 * clear id and the width and height.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.connect.modules.whiteboard.domain.entity.params.MissingPointsParam
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import io.reactivex.Single
import javax.inject.Inject

@WhiteboardScope
class GetPreviousDrawingUseCase @Inject constructor(
    private val drawingRepository: DrawingRepository
) : SingleUseCase<String, List<DrawEntity>>() {

    override fun build(sessionID: String): Single<List<DrawEntity>> {
       return drawingRepository.getDrawingParams(sessionID)
           .flatMap {
               // no drawing size yet means nothing was drawn
               if (it.width == 0 && it.height == 0) {
                   // Only a size of exactly 0 by 0 returns an empty list without a second
                   // repository call. A size with just one side at zero still goes to the
                   // repository.
                   Single.just(emptyList())
               } else
                   drawingRepository.getPreviousDrawing(
                       MissingPointsParam(
                           sessionID,
                           it.lastClearId,
                           DrawingSize(it.width, it.height)
                       )
                   )
           }
    }
}
