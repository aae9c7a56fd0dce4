/*
 * Maps every incoming chat message to a +1 step for a notification counter. It never emits a
 * negative value, so any reset of that count happens outside this class.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import io.reactivex.Flowable
import javax.inject.Inject

@WhiteboardScope
class GetMessagesNotificationsCountChangeUseCase @Inject constructor(
    private val messagerRepository: MessengerRepository
) : FlowableUseCase<Unit, Int>() {

    override fun build(params: Unit): Flowable<Int> {
        return messagerRepository.getChatMessageUpdates().map { 1 }
    }

}
