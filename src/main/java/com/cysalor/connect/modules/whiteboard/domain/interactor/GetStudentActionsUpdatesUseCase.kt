/*
 * Publishes each student's current action for the latest online-status list, together with a time.
 * Incoming actions are folded into a per-student map, and talking actions first connect to the
 * student's channel. That map is combined with status updates, and each status becomes a
 * TimedActionEntity. While mapping, offline or reset students are switched to mute and a mute is
 * sent in the background. Both maps are instance fields mutated across emissions.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.StudentOnlineStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.TimedActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType.ACTIVE_STUDENT
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType.MUTE
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType.MUTE_ON_ERROR
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType.RAISE_HAND
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class GetStudentActionsUpdatesUseCase @Inject constructor(
    private val getActionUseCase: GetActionUseCase,
    private val messengerRepository: MessengerRepository,
    private val sendMuteActionUseCase: SendMuteActionUseCase,
    private val listenToStudentChannel: ListenToStudentChannelUseCase
) : FlowableUseCase<Unit, List<TimedActionEntity>>() {

    /**
     * Raise-hand time per student id; students with no entry get Long.MAX_VALUE in the output.
     */
    private val actionTimeMap = HashMap<String, Long>()
    /**
     * Latest non-talking action per student id. The same map instance is emitted every time, so
     * downstream sees it mutated in place.
     */
    private val studentWithActions = HashMap<String, ActionEntity>()

    override fun build(params: Unit): Flowable<List<TimedActionEntity>> {
        // combineLatest emits only after both sources have produced a value. The startWith in
        // getActions supplies a first map, so status updates alone can produce output.
        return getActions().combineLatest(getStudentsCurrentStatus()).map {
            mapToStatusActionsList(it)
        }
    }

    private fun getStudentsCurrentStatus(): Flowable<List<StudentOnlineStatusEntity>> =
        messengerRepository.getStudentsStatusUpdates()

    private fun getActions(): Flowable<HashMap<String, ActionEntity>> {

        return getActionUseCase.build(Unit)
            .doOnNext { Timber.d("getActions: hashcode=${hashCode()} $it") }
            .flatMap {
                connectOnStudentTalking(it)
            }
            .map { action ->
                if (action.type != ACTIVE_STUDENT)
                    action.studentId?.let { studentWithActions[it] = action }
                studentWithActions
            }
            .startWith(Flowable.just(studentWithActions))
    }

    private fun connectOnStudentTalking(data: ActionEntity): Flowable<ActionEntity> {
        // For a talking student, the action is re-emitted only after the channel listen completes.
        // If the listen fails, a MUTE_ON_ERROR copy is emitted instead of an error.
        return if (data.type != ACTIVE_STUDENT) Flowable.just(data)
        else listenToStudentChannel.build(data).andThen(Flowable.just(data))
            .onErrorResumeNext(Function {
                Flowable.just(data.copy(type = MUTE_ON_ERROR))
            })
    }

    private fun mapToStatusActionsList(studentsActionsPair: Pair<HashMap<String, ActionEntity>, List<StudentOnlineStatusEntity>>): List<TimedActionEntity> {
        val studentActions = studentsActionsPair.first
        val studentOnlineStatusList = studentsActionsPair.second

        return studentOnlineStatusList.map {
            val action = muteOfflineStudent(studentActions, it)
            resetTimeIfStudentIsMute(action, it)
            val time = actionTimeMap[it.studentId] ?: Long.MAX_VALUE
            TimedActionEntity(actionEntity = action, time = time)
        }
    }

    private fun muteOfflineStudent(
        actions: HashMap<String, ActionEntity>,
        studentOnlineStatus: StudentOnlineStatusEntity
    ): ActionEntity? {

        // A missing entry or a null type is returned unchanged.
        return if (actions[studentOnlineStatus.studentId]?.type == null)
            actions[studentOnlineStatus.studentId]

        else if ((!studentOnlineStatus.isStudentOnline && actions[studentOnlineStatus.studentId]?.type != MUTE) ||
            (studentOnlineStatus.isStudentOnline && actions[studentOnlineStatus.studentId]?.type == StudentActionType.RESET)
        ) {

            // An offline student with a non-mute action, or an online student with RESET, is
            // replaced by a fresh MUTE action in the shared map.
            actions[studentOnlineStatus.studentId] =
                ActionEntity(type = StudentActionType.MUTE, studentId = studentOnlineStatus.studentId)

            actions[studentOnlineStatus.studentId]?.let {
                // The mute is sent on the IO scheduler with errors swallowed, and the returned
                // Disposable is not kept.
                sendMuteActionUseCase.build(it)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                    .subscribe()
            }

            actions[studentOnlineStatus.studentId]
        } else actions[studentOnlineStatus.studentId]
    }

    /**
     * RAISE_HAND stores its time and MUTE drops the entry; any other type keeps the earlier time.
     */
    private fun resetTimeIfStudentIsMute(action: ActionEntity?, studentOnlineStatus: StudentOnlineStatusEntity) {
        if (action?.type == RAISE_HAND) {
            actionTimeMap[studentOnlineStatus.studentId] = action.time
        } else if (action?.type == MUTE) {
            actionTimeMap.remove(studentOnlineStatus.studentId)
        }
    }

}
