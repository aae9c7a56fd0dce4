/*
 * Emits a countdown for a whiteboard session. build first resolves the maximum extension time: the
 * stored down time, or else the session's extension time converted from minutes to milliseconds.
 * It then works out the delay before counting starts, from the session duration and the time
 * elapsed since the session start. Both values go to the timer repository, and each
 * remaining-milliseconds value it emits is split into hours, minutes and seconds. The fields
 * sessionDuration and isTimerStarted are written during these steps and read by later emissions,
 * so state carries across builds of one instance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.CountDownTimerEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

@WhiteboardScope
class GetSessionCountDownTimeUseCase @Inject constructor(
    private val timerRepository: TimerRepository,
    private val whiteboardRepository: WhiteboardRepository
) : FlowableUseCase<String, CountDownTimerEntity>() {

    companion object {
        private const val MINUTE_IN_MILLISECOND = 60000
        private const val HOUR_IN_MILLISECOND = 60 * MINUTE_IN_MILLISECOND
        private const val INVALID_TIME = -1L
    }

    /**
     * Set on the first tick so the start is logged once; it is never reset, so a later build on
     * the same instance logs nothing.
     */
    private var isTimerStarted = false
    private var sessionDuration: Long = 0L

    override fun build(params: String): Flowable<CountDownTimerEntity> {
        return getMaxTimeToExtend(params).flatMapPublisher { maxTimeToEnd ->
            getTimeToStartCountDown(params).flatMapPublisher { startObservingTime ->
                timerRepository.observeSessionEndingTime(params, startObservingTime, maxTimeToEnd).map {
                    if (!isTimerStarted) {
                        CysalorLogger.info(LogSource.WHITEBOARD, "count down timer started")
                        isTimerStarted = true
                    }
                    // The extension is passed in whole minutes, and integer division drops any
                    // remainder; for example, 150000 ms becomes 2.
                    getCountDownTimerEntity(millisUntilFinished = it, maxTimeToEnd / MINUTE_IN_MILLISECOND)
                }
            }
        }

    }

    private fun getTimeToStartCountDown(params: String): Single<Long> {
        return whiteboardRepository.getSessionDuration(params).flatMap { duration ->
            sessionDuration = duration.times(MINUTE_IN_MILLISECOND).toLong()
            whiteboardRepository.getSessionStartTime(params).map {
                val sessionTimeNow = System.currentTimeMillis() - it
                // Example: a 30-minute session (1800000 ms) that started 1700000 ms ago has 100000
                // ms left, so counting starts after 101000 ms.
                val timeToStartCounting = timeToStartCountDown(sessionDuration, sessionTimeNow)
                timeToStartCounting + 1000 // we had to add on second as there is a difference with actual time
            }
        }
    }

    private fun getCountDownTimerEntity(millisUntilFinished: Long, extendTimeInMinute: Long): CountDownTimerEntity {
        // Splits the remaining time; for example, 3725000 ms gives 1 hour, 2 minutes and 5
        // seconds.
        val hours = millisUntilFinished / HOUR_IN_MILLISECOND
        val minutes = (millisUntilFinished % HOUR_IN_MILLISECOND) / MINUTE_IN_MILLISECOND
        val seconds = (millisUntilFinished % MINUTE_IN_MILLISECOND) / 1000
        return CountDownTimerEntity(
            sessionDuration = sessionDuration,
            hours,
            seconds,
            minutes,
            hours <= 0 && isAboutToEnd(minutes),
            hours <= 0 && minutes <= 0 && seconds < 0,
            extendTimeInMinute = extendTimeInMinute
        )
    }

    private fun getMaxTimeToExtend(params: String): Single<Long> {
        return timerRepository.getDownTime(params).flatMap {
            // no stored down time: fall back to the session's extension time
            if (it == INVALID_TIME)
                whiteboardRepository.getSessionExtensionTime(params).map {
                    it.toLong().times(MINUTE_IN_MILLISECOND)
                }
            else
                Single.just(it)
        }
    }


    private fun isAboutToEnd(minutes: Long): Boolean = minutes < 10

    /**
     * Clamps to zero once the session has run past its planned duration, so only the added second
     * of delay remains.
     */
    private fun timeToStartCountDown(durationInMilliSeconds: Long, sessionTimeNow: Long): Long =
        if (sessionTimeNow > durationInMilliSeconds) 0 else durationInMilliSeconds - sessionTimeNow

}
