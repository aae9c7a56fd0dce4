/*
 * Keeps a whiteboard session's drawing in sync with the remote store: strokes, clear-all actions
 * and images are stamped with the session's drawing time from the timer repository and sent
 * through the Firebase data source. Three pieces of state are shared by all methods: the session
 * id set by joinDrawingChannel, a running action id counter, and a buffer of points for the stroke
 * in progress. joinDrawingChannel has to run first, because every send reads the session id and
 * throws without it. getDrawingParams and getPreviousDrawing raise the counter so that new actions
 * keep numbering after the ones already stored.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.google.gson.Gson
import com.cysalor.connect.modules.whiteboard.data.model.CreateShapeModel
import com.cysalor.connect.modules.whiteboard.data.model.PointModel
import com.cysalor.connect.modules.whiteboard.data.model.mapper.toModel
import com.cysalor.connect.modules.whiteboard.data.source.FireBaseDrawingDS
import com.cysalor.connect.modules.whiteboard.data.source.remote.DrawingDS
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.SendShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.TouchType
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingParam
import com.cysalor.connect.modules.whiteboard.domain.entity.params.MissingPointsParam
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionDrawingDimensParam
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Handle sending and retrieving drawing DataSources
 */
@WhiteboardScope
class DrawingRepositoryImpl @Inject constructor(
    private val gson: Gson,
    private val fireBaseDrawingDS: FireBaseDrawingDS,
    private val drawActionDS: DrawingDS,
    private val timerRepo: TimerRepository
) : DrawingRepository {

    /**
     * Last action id used; each send pre-increments it, so if the last stored action was 7 the
     * next stroke, clear or image gets 8.
     */
    private var actionId = 0
    private var sessionID: String? = null
    /**
     * Points of the stroke being drawn, from its DOWN point up to, but not including, its UP
     * point.
     */
    private val points = ArrayList<PointModel>()
    override val currentSessionID: String get() = sessionID
        ?: throw IllegalStateException("sessionID can't be called before startCall is called")

    /**
     * Only stores the id and completes at once; nothing is contacted here.
     */
    override fun joinDrawingChannel(sessionID: String): Completable {
        this.sessionID = sessionID
        return Completable.complete()
    }

    override fun getPreviousDrawing(missingPointsParam: MissingPointsParam): Single<List<DrawEntity>> {
        // When the list is not empty, the last stored entry is parsed as a CreateShapeModel and
        // its id becomes the counter. An empty list leaves the counter unchanged.
        return fireBaseDrawingDS
            .getPreviousDrawing(missingPointsParam.sessionID, missingPointsParam.lastClearId)
            .map { list ->
                if (list.isNotEmpty()) actionId =
                    Gson().fromJson(list[list.size - 1], CreateShapeModel::class.java).id
                // Each stored action is turned into a DrawEntity scaled to the caller's drawing
                // size.
                list.map { action ->
                    drawActionDS.getDrawActions(action, missingPointsParam.drawingSize)
                }
            }.doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD,"getPreviousDrawing",error = it)
            }
    }

    /**
     * retry(3) resubscribes on error, so the source is tried up to four times.
     */
    override fun setDrawingDimens(sessionDrawingDimensParam: SessionDrawingDimensParam): Single<Boolean> {
        return fireBaseDrawingDS
            .setDrawingDimens(sessionDrawingDimensParam)
            .retry(3)
    }

    /**
     * The counter is only ever raised here: a lastClearId of 5 against a counter of 9 keeps 9,
     * while 12 against 9 makes it 12.
     */
    override fun getDrawingParams(sessionID: String): Single<DrawingParam> {
        return fireBaseDrawingDS
            .getDrawingParams(sessionID).map {
                /*
                * if action id = 1 it the first time to request
                * we will set action id with last clear id so if the list was empty so we will get the last action id
                * which is last clear id if >1
                */
                if (it.lastClearId > actionId) actionId = it.lastClearId
                it
            }
            .doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD,"getDrawingParams",error = it)
            }
            .retry(3)
    }

    /**
     * Reads the current drawing time for the session and stores it as the video duration.
     */
    override fun saveVideoDuration(): Completable {
        return timerRepo
            .getDrawingTimeNow(sessionID!!)
            .flatMapCompletable {
                fireBaseDrawingDS.saveVideoDuration(sessionID!!, it)
            }
    }

    /**
     * Every point is stamped with the current drawing time first. DOWN and move points only touch
     * the local buffer and emit false; only UP sends the stroke and emits true on success.
     */
    override fun sendAction(action: SendShapeEntity): Single<Boolean> {
        return timerRepo.getDrawingTimeNow(sessionID!!).flatMap {
            action.point.time = it
            when (action.point.touchType) {
                TouchType.DOWN -> Single
                    .fromCallable {
                        // Drops any points left from an earlier stroke that never got its UP.
                        points.clear()
                        points.add(action.point.toModel())
                    }.map { false }
                TouchType.UP -> {
                    sendDrawingAction(action)
                }
                else -> {
                    Single.fromCallable { points.add(action.point.toModel()) }
                        .map { false }
                }
            }
        }
    }

    private fun sendDrawingAction(action: SendShapeEntity): Single<Boolean> {
        // The id is taken when the Single is built, not when it runs, so a failed send still uses
        // up its number.
        val strokeId = ++actionId
        return  Single
            .fromCallable {
                val allPoints: MutableList<PointModel> = mutableListOf()
                // The buffer is copied before it is cleared, so the next stroke starts empty. The
                // UP point is added last, so the list is never empty and first() and last() are
                // always defined.
                allPoints.addAll(points)
                allPoints.add(action.point.toModel())
                points.clear()
                action.apply {
                    // The stroke's time span comes from the first and last point times, for
                    // example 1200 to 1850.
                    startTime = allPoints.first().t
                    endTime = allPoints.last().t
                }
                allPoints
            }
            .flatMap { allPoint ->
                fireBaseDrawingDS.sendDrawingAction(
                    sessionID!!,
                    action.toModel(strokeId, allPoint)
                ).map { true }
            }
            .doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD,"sendDrawingFailure",error = it)
            }
    }

    /**
     * A clear discards any half-drawn stroke and takes the next id from the same counter as
     * strokes.
     */
    override fun sendAction(action: ClearAllEntity): Single<Boolean> {
        points.clear()
        val clearId = ++actionId
        return timerRepo.getDrawingTimeNow(sessionID!!)
            .map {
                action.time = it
                gson.toJson(action.toModel(clearId))
            }
            .flatMap {
                fireBaseDrawingDS
                    .sendActionClear(sessionID!!, action.toModel(clearId)).map { true }
            }
            .doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD,"sendClearActionFailure",error = it)
            }
    }

    /**
     * Images follow the same pattern as clears: the buffered stroke is dropped and the image takes
     * its own id from the shared counter.
     */
    override fun sendAction(action: AddImageEntity): Single<Boolean> {
        points.clear()
        val imageId = ++actionId
        return timerRepo.getDrawingTimeNow(sessionID!!)
            .map {
                action.time = it
                gson.toJson(action.toModel(imageId))
            }
            .flatMap {
                fireBaseDrawingDS
                    .sendDrawingImage(sessionID!!, action.toModel(imageId)).map { true }
            }
            .doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD,"sendImageFailure",error = it)
            }
    }
}
