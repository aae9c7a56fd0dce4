/*
 * Starting a call streams CallStatusEntity updates; ending, muting and unmuting each return a
 * Completable.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import io.reactivex.Completable
import io.reactivex.Flowable

interface CallRouter {

  fun startCall(sessionID: String): Flowable<CallStatusEntity>
  fun endCall(): Completable

  fun muteCall(): Completable
  fun unMuteCall(): Completable
}
