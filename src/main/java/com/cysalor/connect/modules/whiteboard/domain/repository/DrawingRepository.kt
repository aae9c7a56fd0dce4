/*
 * Contract for a session's drawing channel: joining it, fetching its DrawingParam, sending shape,
 * clear-all and image actions, saving video duration, setting drawing dimensions and loading
 * earlier DrawEntity lists.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.SendShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingParam
import com.cysalor.connect.modules.whiteboard.domain.entity.params.MissingPointsParam
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionDrawingDimensParam
import io.reactivex.Completable
import io.reactivex.Single

interface DrawingRepository {

  val currentSessionID: String

  fun joinDrawingChannel(sessionID: String): Completable

  fun getDrawingParams(sessionID: String): Single<DrawingParam>

  /**
   * Three sendAction overloads share this name; the compiler chooses one by the argument's static
   * type, and each reports a Boolean through a Single.
   */
  fun sendAction(action: SendShapeEntity): Single<Boolean>

  fun sendAction(action: ClearAllEntity): Single<Boolean>

  fun sendAction(action: AddImageEntity): Single<Boolean>

  fun saveVideoDuration(): Completable

  fun setDrawingDimens(sessionDrawingDimensParam: SessionDrawingDimensParam): Single<Boolean>

  /**
   * Delivers all DrawEntity values for the given MissingPointsParam as one list in a single
   * emission.
   */
  fun getPreviousDrawing(missingPointsParam: MissingPointsParam): Single<List<DrawEntity>>
}
