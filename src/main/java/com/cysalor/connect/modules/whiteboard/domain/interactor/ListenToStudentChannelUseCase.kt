/*
 * Starts listening on the students' microphone channel through the secondary call router and logs
 * subscription, failure and success. If listening fails, a copy of the given action with type
 * FAILURE is sent, and then the original error is re-raised so the caller still fails.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter

import io.reactivex.Completable

import javax.inject.Inject

import timber.log.Timber

class ListenToStudentChannelUseCase @Inject constructor(
    private val callRouter: SecondaryCallRouter,
    private val sendFailureActionUseCase: SendFailureActionUseCase
) : CompletableUseCase<ActionEntity>() {

    override fun build(params: ActionEntity): Completable {
        return callRouter.listenToMic()
            .doOnSubscribe { Timber.d("connection initiated") }
            .doOnError { Timber.e(it, "connection failed") }
            .doOnComplete { Timber.d("connected successfully") }
            .onErrorResumeNext {
                sendFailureActionUseCase.build(
                    params.copy(
                        type = StudentActionType.FAILURE
                    )
                ).andThen(Completable.error(it))
            }
    }
}
