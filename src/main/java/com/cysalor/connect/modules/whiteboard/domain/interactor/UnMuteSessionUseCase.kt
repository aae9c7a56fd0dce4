/*
 * Unmutes the active call by delegating straight to CallRouter, completing or failing exactly as
 * its unMuteCall() Completable does, with no extra state kept here.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter

import io.reactivex.Completable

import javax.inject.Inject

@WhiteboardScope
class UnMuteSessionUseCase @Inject constructor(private val callRouter: CallRouter) :
    CompletableUseCase<Unit>() {

    override fun build(params: Unit): Completable {
        return callRouter.unMuteCall()
    }
}
