/*
 * Mutes the current call by returning CallRouter's muteCall Completable as is. The Unit parameter
 * carries nothing.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Under this scope, each whiteboard scope component shares one instance of this use case.
 */
@WhiteboardScope
class MuteSessionUseCase @Inject constructor(
    private val callRouter: CallRouter
) : CompletableUseCase<Unit>() {

    override fun build(params: Unit): Completable {
        return callRouter.muteCall()
    }
}
