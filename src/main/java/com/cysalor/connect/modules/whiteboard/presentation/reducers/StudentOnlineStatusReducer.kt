package com.cysalor.connect.modules.whiteboard.presentation.reducers

import com.cysalor.connect.base.presentation.viewmodel.StateReducer
import com.cysalor.connect.core.data.executors.ThreadExecutor
import com.cysalor.connect.modules.whiteboard.domain.entity.StudentOnlineStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetInvitedStudentsStatusUpdates
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentUIStatus
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIStatus
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import unnamed.applyAsyncSchedulers
import javax.inject.Inject
import javax.inject.Named

/**
 * Keeps studentsStatus in WhiteboardUIStatus in step with the invited students' online status
 * updates.
 */
class StudentOnlineStatusReducer @Inject constructor(
    private val getInvitedStudentsStatusUpdates: GetInvitedStudentsStatusUpdates,
    @param:Named("ReducerExecutor")
    private val reducerExecutor: ThreadExecutor
) : StateReducer<Unit, WhiteboardUIStatus>() {

    /**
     * Each emission is dispatched into the state in doOnNext before onNext runs, so the log reads
     * the updated list. The callback fires on every emission, not once; an error ends the stream
     * and reports failure.
     */
    override fun reduceInternally(param: Unit, callback: ((Result<Unit>) -> Unit)?): Disposable =

        getInvitedStudentsStatusUpdates
            .build(Unit)
            // this map takes entities from domain and maps them to UI Objects
            .map(::assignStatusToStudents)

            // Sorts the list for display on screen
            .map { it.sortOnScreen() }

            // Saves the Data
            .doOnNext { dispatch(state().copy(studentsStatus = it)) }

            // Runs the work on the reducer executor
            .applyAsyncSchedulers(Schedulers.from(reducerExecutor))
            .subscribeBy(
                onError = {
                    Timber.e(it, "reduceInternally: ")
                    callback?.invoke(Result.failure(it))
                },
                onNext = {
                    Timber.d("After Dispatching: ${state().studentsStatus.map { student -> Pair(student.id, student.isOnline) }}")
                    callback?.invoke(Result.success(Unit))
                }
            )

    /**
     * Builds the students' UI statuses from the given entities when the state has none yet.
     * Otherwise updates the online flag of each student already in the state, matching by ID;
     * a student in the state without a matching entity throws [NoSuchElementException].
     **/
    private fun assignStatusToStudents(ls: List<StudentOnlineStatusEntity>): List<StudentUIStatus> =
        if (state().studentsStatus.isEmpty())
            /**
             * Only the first emission decides which students appear. Later emissions update just
             * the students already in the state, so a student first seen in a later list is
             * dropped.
             */
            ls.map { entity ->
                StudentUIStatus(
                    name = entity.studentName,
                    id = entity.studentId,
                    isOnline = entity.isStudentOnline,
                    null
                )
            }
        else
            state().studentsStatus.map { status ->
                status.copy(isOnline = ls.first { it.studentId == status.id }.isStudentOnline)
            }

}
