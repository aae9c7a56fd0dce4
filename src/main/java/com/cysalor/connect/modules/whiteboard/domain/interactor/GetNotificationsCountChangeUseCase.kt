/*
 * Turns raised hands on the actions channel into counter changes, emitting +1 or -1 and nothing
 * for actions that change no count. The IDs of students with raised hands sit in one list that the
 * stream, getTotalCount and changeNotifications all share. The list belongs to the instance rather
 * than to a subscription, so building the stream twice shares it.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository
import io.reactivex.Flowable
import javax.inject.Inject

@WhiteboardScope
class GetNotificationsCountChangeUseCase @Inject constructor(
    private val actionsChannelRepository: ActionsChannelRepository
) : FlowableUseCase<Unit, Int>() {

    private var raisedHandsIDsList: MutableList<String> = mutableListOf()

    // Emits +1 for a newly raised hand and -1 when a student with a raised hand is muted
    override fun build(params: Unit): Flowable<Int> {
        return actionsChannelRepository.getActionMessage()
            .map { action ->
                when {
                    // A repeat RAISE_HAND from a student already in the list maps to 0 and is
                    // filtered out, so each student counts once; hands from A, A and B emit 1 and
                    // 1.
                    action.type == StudentActionType.RAISE_HAND &&
                            !raisedHandsIDsList.contains(action.studentId) -> {
                        // A RAISE_HAND with a null studentId passes the contains check, then
                        // throws here and terminates the stream with an error.
                        raisedHandsIDsList.add(action.studentId!!)
                        1
                    }

                    // MUTE decrements only for a student in the list; a MUTE for anyone else maps
                    // to 0 and is dropped.
                    action.type == StudentActionType.MUTE &&
                            raisedHandsIDsList.contains(action.studentId) -> {
                        raisedHandsIDsList.remove(action.studentId!!)
                        -1
                    }

                    else -> 0
                }
            }.filter { it != 0 }
    }

    fun getTotalCount(): Int {
        return raisedHandsIDsList.size
    }

    fun changeNotifications(stopNotifying: Boolean) {
        // Clearing sets getTotalCount to 0 without emitting any -1, so a subscriber that sums the
        // emissions must reset its own total.
        if (stopNotifying) raisedHandsIDsList.clear()
    }

}
