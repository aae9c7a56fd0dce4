/*
 * Turns a teacher's tap on a student into a mic action sent through SendActionUseCase.
 * reduceInternally finds the student by id, and getPerformedAction maps that student's last action
 * type to the next one. buildActionParams then packs the changed action together with the action
 * of every student that has one. When no next action applies, nothing is sent and an empty
 * Disposable is returned. A failed send sets actionError for observers and then clears it.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers

import com.cysalor.connect.base.presentation.viewmodel.StateReducer
import com.cysalor.connect.core.extension.replace
import com.cysalor.connect.core.extension.toStringData
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendActionParams
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendActionUseCase
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentUIStatus
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIStatus
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource.WHITEBOARD
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber
import unnamed.applyAsyncSchedulers

class SendStudentActionReducer @Inject constructor(
    private val sendStudentActionUseCase: SendActionUseCase
) : StateReducer<String, WhiteboardUIStatus>() {


    /**
     * first throws NoSuchElementException when no student has this id, so studentID must be in
     * studentsStatus.
     */
    override fun reduceInternally(
        studentID: String,
        callback: ((Result<Unit>) -> Unit)?
    ): Disposable {
        // when the teacher clicks on student X:
        // 1- we look for the 'last' action of student X
        // 2- if X raised hand -> unmute
        // 3- else if X was unmuted or changed his own mic -> mute
        // 4- else nothing is sent
        return state()
            .studentsStatus
            .first { it.id == studentID }
            .let { studentUIStatus ->
                getPerformedAction(studentUIStatus)
                    ?.let { nextActionMic ->
                        buildActionParams(studentUIStatus, nextActionMic)
                    }
            }?.let { params ->
                CysalorLogger.info(WHITEBOARD, "sendStudentAction", params.actionEntity.toStringData())
                // This inner return leaves reduceInternally with the subscription, so the elvis
                // below is reached only when params is null.
                return sendStudentActionUseCase.build(params)
                    .applyAsyncSchedulers()
                    .subscribe(
                        { Timber.d("onSuccess: ") },
                        {
                            // The error flag is dispatched as true and then set back to false
                            // through dispatchSilently, so it does not stay raised in the state.
                            dispatchImmediately(
                                state().copy(actionError = true)
                            )
                            dispatchSilently(
                                state().copy(actionError = false)
                            )
                            Timber.e(it, "sendStudentAction:")
                        }
                    )
            } ?: Disposables.empty()

    }


    private fun getPerformedAction(studentStatus: StudentUIStatus): StudentActionType? {
        // For example, RAISE_HAND gives UN_MUTE. UN_MUTE or either self-mute type gives MUTE. A
        // missing action, a null type or any other type gives null, and then nothing is sent.
        return when (studentStatus.action?.actionEntity?.type) {
            StudentActionType.RAISE_HAND -> StudentActionType.UN_MUTE
            StudentActionType.UN_MUTE,
            StudentActionType.STUDENT_MUTE_HIMSELF,
            StudentActionType.STUDENT_UN_MUTE_HIMSELF -> StudentActionType.MUTE
            else -> null


        }
    }

    /**
     * This is called only after getPerformedAction returned non-null, which needs both action and
     * actionEntity to be present, so the !! below hold.
     */
    private fun buildActionParams(
        studentStatus: StudentUIStatus,
        actionType: StudentActionType
    ): SendActionParams {
        //update action type status for this user to the next value
        val currentActionEntity = studentStatus.action!!.actionEntity!!
        // Only this copy carries the new type and the student's name. The list below is built from
        // state, so it still holds this student's old action.
        val updatedStudentActionEntity = studentStatus.copy(
            action = studentStatus.action!!.copy(
                actionEntity = currentActionEntity.copy(
                    type = actionType,
                    studentName = studentStatus.name
                )
            )
        )
        //here we need to build the student actions list
        //from the current view state
        val studentsActionEntities = state()
            .studentsStatus
            .filter { it.action?.actionEntity != null }
            .map {studentUIStatus->
                studentUIStatus.action!!

            }

        return SendActionParams(
            studentsActionEntities,
            updatedStudentActionEntity.action!!.actionEntity!!
        )
    }

    /**
     * Replaces the action entity of the student with the same id and dispatches the new list. A
     * student whose action is null keeps null.
     */
    private fun optimisticMicUpdate(
        student: StudentUIStatus,
        actionEntity: ActionEntity
    ) {
        val updatedStudents = state()
            .studentsStatus.replace(
                predicate = { it.id == student.id },
                replacer = { studentStatus ->
                    studentStatus.copy(action = studentStatus.action?.copy(actionEntity = actionEntity))
                }
            )

        dispatch(
            state().copy(studentsStatus = updatedStudents)
        )
    }
}
