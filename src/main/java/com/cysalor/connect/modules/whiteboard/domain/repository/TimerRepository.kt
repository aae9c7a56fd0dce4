/*
 * Per-session timing contract: observe elapsed time, read, save or remove drawing time, and remove
 * or query countdown time.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface TimerRepository {

  fun observeSessionTime(sessionID: String): Flowable<Long>

  fun getDrawingTimeNow(sessionID: String): Single<Long>
  fun saveDrawingTime(sessionID: String): Completable
  fun removeDrawingTime(sessionID: String): Completable

  fun removeCountdownTime(sessionID: String): Completable

  /**
   * Unlike observeSessionTime, this also takes a start time and a maximum, both Long.
   */
  fun observeSessionEndingTime(
      sessionID: String,
      startObservingTime: Long,
      maxTimeToEnd: Long
  ): Flowable<Long>

  fun getDownTime(sessionID: String): Single<Long>
}
