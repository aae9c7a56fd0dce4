/*
 * Removes each student reported offline from the session whose id is the parameter. For each
 * offline id from the messenger repository, leaveStudent runs, and the id is emitted once that
 * call completes. Both ids are parsed with toLong, so a non-numeric value fails the stream, and so
 * does any failed leave.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionStudentLeaveParam
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository

import io.reactivex.Flowable

import javax.inject.Inject

class ObserveOnOfflineStudents @Inject constructor(
    private val messengerRepository: MessengerRepository,
    private val whiteboardRepository: WhiteboardRepository
)
    : FlowableUseCase<String, String>() {
    override fun build(params: String): Flowable<String> {
        // Because flatMap runs the leave calls concurrently, ids can come out in a different order
        // than they went offline.
        return messengerRepository.getStudentOfflineStatusUpdates()
            .flatMap {studentID ->
                this@ObserveOnOfflineStudents.whiteboardRepository.leaveStudent(
                    SessionStudentLeaveParam(
                        sessionId = params.toLong(),
                        studentId = studentID.toLong()
                    )
                ).toSingleDefault(studentID).toFlowable()
            }
    }


}
