/*
 * Clears the actions channel repository straight away on the calling thread. It is a plain call,
 * not a reactive stream, so nothing is deferred until subscription.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository

import javax.inject.Inject

@WhiteboardScope
class OnClearActionsRepoUseCase @Inject constructor(
    private val actionsChannelRepository: ActionsChannelRepository
) {
    fun build() {
        actionsChannelRepository.onClear()
    }
}
