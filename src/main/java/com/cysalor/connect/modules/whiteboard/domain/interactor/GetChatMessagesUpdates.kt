/*
 * Exposes incoming chat message updates from the messenger repository as a Flowable use case, with
 * no filtering or mapping. GetMessagesNotificationsCountChangeUseCase reads the same repository
 * stream to produce counter increments.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import io.reactivex.Flowable
import javax.inject.Inject

@WhiteboardScope
class GetChatMessagesUpdates @Inject constructor(
    private val messengerRepository: MessengerRepository
) : FlowableUseCase<Unit, ChatMessageEntity>() {


    override fun build(params: Unit): Flowable<ChatMessageEntity> {
        return messengerRepository.getChatMessageUpdates()
    }


}
