/*
 * Saves timer state by handing the string parameter to TimerRepository.saveDrawingTime and
 * returning its Completable.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository

import io.reactivex.Completable

import javax.inject.Inject

@WhiteboardScope
class SaveSessionTimeUseCase @Inject constructor(
    private val timerRepository: TimerRepository
) : CompletableUseCase<String>() {

    /**
     * params is passed on exactly as given, with no parsing or checks.
     */
    override fun build(params: String): Completable {
        return timerRepository.saveDrawingTime(params)
    }
}
