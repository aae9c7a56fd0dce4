/*
 * Declares an actions channel keyed by session ID: join it, stream incoming ActionEntity values,
 * send actions, leave, and clear.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import io.reactivex.Completable
import io.reactivex.Flowable

interface ActionsChannelRepository {

  fun getActionMessage(): Flowable<ActionEntity>
  fun joinActionsChannel(sessionID: String): Completable
  fun leaveActionsChannel(): Completable
  fun sendAction(actionEntity: ActionEntity): Completable
  fun onClear()
  val sessionId: String
}
