/*
 * Call contract whose initCall, endCall, listenToMic and muteChannel each return a Completable.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import io.reactivex.Completable

interface SecondaryCallRouter {

  fun initCall(sessionID: String): Completable

  fun endCall(): Completable
  fun listenToMic(): Completable
  fun muteChannel(): Completable
}
