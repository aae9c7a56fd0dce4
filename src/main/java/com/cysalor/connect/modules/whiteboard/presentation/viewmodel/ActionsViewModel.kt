/*
 * Sends educator status actions through a use case and asks another use case to clear the actions
 * repository when the ViewModel is destroyed.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.interactor.OnClearActionsRepoUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendEducatorStatusAction
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import javax.inject.Inject
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class ActionsViewModel @Inject constructor(
        private val sendEducatorStatusAction: SendEducatorStatusAction,
        private val onClearActionsRepoUseCase: OnClearActionsRepoUseCase) : TutoringViewModel() {

    /**
     * Runs the action on async schedulers, ignores success, logs failures under WHITEBOARD, and
     * adds the subscription to the inherited compositeDisposable.
     */
    fun sendEducatorStatus(actionEntity: ActionEntity) {
        sendEducatorStatusAction.build(actionEntity)
                .applyAsyncSchedulers()
                .subscribe({

                }, { error ->
                    CysalorLogger.error(LogSource.WHITEBOARD, "sendEducatorStatus", error)
                }).addTo(compositeDisposable)
    }

    /**
     * Requests the repository clear before the base class does its own cleanup.
     */
    override fun onCleared() {
        onClearActionsRepoUseCase.build()
        super.onCleared()
    }

}
