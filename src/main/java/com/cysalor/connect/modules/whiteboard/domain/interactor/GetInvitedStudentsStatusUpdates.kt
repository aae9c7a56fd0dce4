/*
 * Passes through the messenger repository's stream of student online-status lists, unchanged and
 * one whole list per emission. Unlike the other use cases in this module, it carries no
 * WhiteboardScope annotation.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.StudentOnlineStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import io.reactivex.Flowable
import javax.inject.Inject

class GetInvitedStudentsStatusUpdates @Inject constructor(
    private val messengerRepository: MessengerRepository
) : FlowableUseCase<Unit, List<StudentOnlineStatusEntity>>() {
    override fun build(params: Unit): Flowable<List<StudentOnlineStatusEntity>> {
        return messengerRepository.getStudentsStatusUpdates()
    }
}
