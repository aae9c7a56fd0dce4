/*
 * Listens for student action updates and turns each batch into an updated, sorted student list in
 * the whiteboard state. Each batch is first scanned for MUTE_ON_ERROR actions, which are turned
 * into MUTE while a flag records whether any were seen. Each student in the current state is then
 * given their matching action, and the list is sorted. The list and the flag travel together as a
 * Pair through the chain until they are dispatched. Whenever the error flag is raised, it is
 * cleared again in state right after.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers

import com.cysalor.connect.base.presentation.viewmodel.StateReducer
import com.cysalor.connect.core.data.executors.ThreadExecutor
import com.cysalor.connect.core.extension.replace
import com.cysalor.connect.modules.whiteboard.domain.entity.TimedActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetStudentActionsUpdatesUseCase
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentUIStatus
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIStatus

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Named

import kotlin.Result
import kotlin.Unit

import timber.log.Timber

import unnamed.applyAsyncSchedulers
import unnamed.retryToSubscribe

/**
 * The mapping steps run on the executor named "ReducerExecutor", and each step reads the current
 * whiteboard state through state().
 */
class StudentReceivedActionsReducer @Inject constructor(
    private val getStudentActionsUpdatesUseCase: GetStudentActionsUpdatesUseCase,
    @Named("ReducerExecutor")
    private val reducerExecutor: ThreadExecutor
) : StateReducer<Unit, WhiteboardUIStatus>() {

    /**
     * The returned Disposable controls the subscription. The callback gets a success for each
     * emitted batch and a failure if the stream ends with an error.
     */
    override fun reduceInternally(param: Unit, callback: ((Result<Unit>) -> Unit)?): Disposable {
        return getStudentActionsUpdatesUseCase.build(Unit)
            .map { ls ->

                val hasError = ls.any { it.actionEntity?.type == StudentActionType.MUTE_ON_ERROR }
                // hasError has to be computed before this rewrite, because the transform turns
                // every MUTE_ON_ERROR action into a plain MUTE.
                val withNoMuteOnError = ls.replace({
                    actionEntity?.type == StudentActionType.MUTE_ON_ERROR
                }) {
                    copy(
                        actionEntity = actionEntity!!.copy(
                            type = StudentActionType.MUTE
                        )
                    )
                }

                // first holds the rewritten actions and second holds the error flag.
                return@map Pair(withNoMuteOnError, hasError)
            }
            .map { Pair(assignActionsToStudents(it.first), it.second) }
            .map {
                Pair(
                    it.first.sortOnScreen(),
                    it.second
                )
            }
            .retryToSubscribe()
            .applyAsyncSchedulers(executionScheduler = Schedulers.from(reducerExecutor))
            .subscribeBy(
                onNext = {
                    dispatchNewList(it.first, it.second)
                    callback?.invoke(Result.success(Unit))
                },
                onError = {
                    Timber.e(it, "reduceInternally: ")
                    callback?.invoke(Result.failure(it))
                }
            )
    }

    private fun dispatchNewList(newList: List<StudentUIStatus>, hasError: Boolean) {
        Timber.d("Before dispatch: ${state().studentsStatus.map { it.id to it.isOnline }}")
        // An empty list skips this dispatch, so milliCastConnectionError is never raised to true without
        // students to show.
        if (newList.isNotEmpty())
            dispatch(
                state().copy(
                    studentsStatus = newList,
                    milliCastConnectionError = hasError
                )
            )
        // Because the flag is cleared straight after being raised, a later read of state() shows
        // it as false.
        if (hasError)
            dispatchSilently(
                state().copy(
                    milliCastConnectionError = false
                )
            )
        Timber.d("After dispatch: ${state().studentsStatus.map { it.id to it.isOnline }}")
    }

    /**
     * Students are matched where actionEntity.studentId equals the student's id.
     */
    private fun assignActionsToStudents(ls: List<TimedActionEntity>): List<StudentUIStatus> {
        return state().studentsStatus.replace({ ls.any { it.actionEntity?.studentId == id } }) {
            // The any check in the predicate guards this first call, which would throw
            // NoSuchElementException if nothing matched. If a batch holds several actions for the
            // same student, only the earliest in list order is kept: actions for student 7 at
            // positions 0 and 3 give position 0.
            val action = ls.first { it.actionEntity?.studentId == id }
            copy(
                action = action
            )
        }
    }
}
