/*
 * Emits the running session clock as hours, minutes and seconds. The session's planned length in
 * minutes and its start time are fetched first, in that order, and only then is the repository's
 * elapsed-time stream observed. Each elapsed value is shifted by the gap between now and the start
 * time. Values that pass the planned length are dropped, but the stream itself stays open.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.TimerEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository

import io.reactivex.Flowable

import javax.inject.Inject

@WhiteboardScope
class GetTimerUpdatesUseCase @Inject constructor(
    private val repository: WhiteboardRepository,
    private val timerRepository: TimerRepository
) : FlowableUseCase<String, TimerEntity>() {

    override fun build(params: String): Flowable<TimerEntity> =
        repository.getSessionDuration(params)
            .flatMapPublisher { durationInMinutes ->
                val duration = ((durationInMinutes.toLong() * 60) * 1000) + (1000)
                repository.getSessionStartTime(params).flatMapPublisher {
                    // The start time is treated as epoch milliseconds. This offset is taken once,
                    // when the start time arrives, and is added to every later tick.
                    val difference = System.currentTimeMillis() - it
                    timerRepository.observeSessionTime(params)
                        .filter { elapsedTime ->
                            elapsedTime + difference <= duration
                        }
                        .map {
                            getTimerEntity(it + difference)
                        }
                }
            }

    private fun getTimerEntity(millis: Long): TimerEntity {
        // For example, 125_000 ms gives totalSeconds 125, so seconds is 125 % 60 = 5.
        val totalSeconds = (millis / 1000)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60
        val seconds = (totalSeconds % 60)
        return TimerEntity(
            hours,
            seconds,
            minutes
        )
    }
}
