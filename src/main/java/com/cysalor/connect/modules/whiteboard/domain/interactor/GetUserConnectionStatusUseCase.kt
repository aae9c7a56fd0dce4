/*
 * Exposes the messenger repository's stream of the user's connection status as a use case with no
 * input. The stream is passed through unchanged, so its errors and completion reach the caller
 * directly.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetUserConnectionStatusUseCase @Inject constructor(
    private val messengerRepository: MessengerRepository
) : FlowableUseCase<Unit, ConnectionStatus>() {
    override fun build(params: Unit): Flowable<ConnectionStatus> {
        return messengerRepository.getUserConnectionStatus()
    }
}
