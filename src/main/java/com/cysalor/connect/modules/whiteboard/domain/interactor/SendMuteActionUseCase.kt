/*
 * Sends a mute ActionEntity over ActionsChannelRepository after checking whether the current
 * session's provider is Millicast. build first runs isMilliCast, which reads the session stored in
 * SessionsLocalDS under the repository's sessionId, then flatMaps the result into the send.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

@WhiteboardScope
class SendMuteActionUseCase @Inject constructor(
    private val actionsChannelRepository: ActionsChannelRepository,
    private val sessionsLocalDS: SessionsLocalDS
) : CompletableUseCase<ActionEntity>() {
    /**
     * If the session lookup fails, the error ends the chain and no action is sent.
     */
    override fun build(params: ActionEntity): Completable = isMilliCast()
        .flatMapCompletable { isMilliCast ->
            if (isMilliCast) {
                // concatArray with a single source subscribes to just that one send, so either
                // branch sends the action once.
                Completable.concatArray(
                    actionsChannelRepository.sendAction(params)
                )
            } else
                actionsChannelRepository.sendAction(params)
        }


    private fun isMilliCast(): Single<Boolean> {
        // The session is looked up by the sessionId that ActionsChannelRepository holds, so that
        // id must be set before this runs.
        return sessionsLocalDS.getSession(actionsChannelRepository.sessionId).map {
            // The match ignores case, so a provider of "MILLICAST" or "millicast" yields true and
            // any other provider yields false.
            it.session.provider.equals("Millicast", ignoreCase = true)
        }
    }
}
