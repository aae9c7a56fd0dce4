/*
 * Tracks how long a session has been drawn on, caching the total in memory and persisting it
 * through the local source, and counts down to the session's end. getDrawingTimeNow loads the
 * stored base once. observeSessionTime then adds the elapsed time to that base every 20 ms, and
 * saveDrawingTime writes the latest total back.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.cysalor.connect.modules.whiteboard.data.source.TimerLocalDS
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@WhiteboardScope
class TimerRepositoryImpl @Inject constructor(private val localDS: TimerLocalDS) :
    TimerRepository {

    private var drawingTimeNow: Long = 0L

    override fun getDrawingTimeNow(sessionID: String): Single<Long> {
        // Zero marks the cache as unloaded, so a stored or accumulated value of zero is re-read
        // from the local source on each call.
        return if (drawingTimeNow == 0L)
            localDS.getDrawingTime(sessionID).map { oldSDrawingTime ->
                drawingTimeNow = oldSDrawingTime
                Timber.d("GetTimerUpdatesUseCase ->  drawingTimeNow = $drawingTimeNow")
                drawingTimeNow
            }
        else
            Single.just(drawingTimeNow)
    }

    override fun getDownTime(sessionID: String): Single<Long> {
        return localDS.getDownTime(sessionID)
    }

    override fun observeSessionTime(sessionID: String): Flowable<Long> {
        return getDrawingTimeNow(sessionID).flatMapPublisher { oldSDrawingTime ->
            intervalTimer().flatMap { sessionTime ->
                setDrawingTime(oldSDrawingTime, sessionTime)
            }.filter {
                // Ticks every 20 ms but keeps only whole seconds of elapsed time; for example,
                // tick 50 gives 1000. The emitted value excludes the stored base, while
                // drawingTimeNow still advances on every tick.
                it % SECOND == 0L
            }
        }
    }

    override fun observeSessionEndingTime(
        sessionID: String,
        startObservingTime: Long,
        maxTimeToEnd: Long
    ): Flowable<Long> {
        Timber.d("timeInitialDelay $startObservingTime")
        return Flowable.interval(startObservingTime, SECOND, TimeUnit.MILLISECONDS)
            .filter {
                maxTimeToEnd - it >= 0
            }
            .flatMap {
                // Remaining time in ms after the tick count. With maxTimeToEnd 5000, tick 0 saves
                // 5000 and tick 2 saves 3000.
                val time = maxTimeToEnd - (it * SECOND)
                localDS.saveDownTime(sessionID, time).toFlowable()
            }
    }

    private fun intervalTimer(): Flowable<Long> =
        Flowable.interval(0, DRAWING_PERIOD, TimeUnit.MILLISECONDS)
            .map { sessionTime -> sessionTime * DRAWING_PERIOD }

    override fun removeDrawingTime(sessionID: String): Completable =
        localDS.removeDrawingTime(sessionID)

    override fun removeCountdownTime(sessionID: String): Completable =
        localDS.removeCountdownTime(sessionID)

    override fun saveDrawingTime(sessionID: String): Completable =
        localDS.saveDrawingTime(sessionID, drawingTimeNow)

    private fun setDrawingTime(oldSDrawingTime: Long, sessionTime: Long) =
        Single.fromCallable {
            drawingTimeNow = oldSDrawingTime + sessionTime
            sessionTime
        }.toFlowable()

    companion object {
        private const val DRAWING_PERIOD = 20L
        private const val SECOND = 1000L
    }
}
