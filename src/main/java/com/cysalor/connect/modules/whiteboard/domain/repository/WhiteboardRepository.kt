/*
 * Session-level contract: prepare and log out of channels, remove a student, end the session, and
 * read its info and timing values.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import com.cysalor.connect.modules.sessions.domain.entity.SessionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionStudentLeaveParam
import io.reactivex.Completable
import io.reactivex.Single

interface WhiteboardRepository {
  fun prepareChannels(sessionID: String): Completable
  fun logoutChannel(): Completable
  fun leaveStudent(studentParam: SessionStudentLeaveParam): Completable
  fun endSession(sessionID: String): Completable
  /**
   * These three lookups take a session name, while the other methods take a session ID.
   */
  fun getSessionStartTime(sessionName: String): Single<Long>

  fun getSessionDuration(sessionName: String): Single<Int>

  fun getSessionInfo(sessionID: String): Single<SessionEntity>

  fun getSessionExtensionTime(sessionName: String): Single<Int>
}
