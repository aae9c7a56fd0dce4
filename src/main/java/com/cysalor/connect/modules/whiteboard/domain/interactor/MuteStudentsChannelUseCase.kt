/*
 * Mutes the students' channel through the secondary call router and returns that Completable
 * unchanged. It takes no input.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter

import io.reactivex.Completable

import javax.inject.Inject

class MuteStudentsChannelUseCase @Inject constructor(
    private val secondaryCallRouter: SecondaryCallRouter
) : CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable {
        return secondaryCallRouter.muteChannel()
    }
}
