/*
 * Chat channel contract: join and leave by session, read student online status as snapshots or
 * streams, and stream chat messages and connection status.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.StudentOnlineStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface MessengerRepository {
  fun joinChatChannel(sessionID: String): Completable

  fun leaveChatChannel(): Completable

  /**
   * Returns immediately, whereas getOnlineStudents delivers its list later through a Single.
   */
  fun getCurrentStudentStatus(): List<StudentOnlineStatusEntity>
  fun getOnlineStudents(): Single<List<StudentOnlineStatusEntity>>
  fun getStudentStatusUpdates(): Flowable<StudentOnlineStatusEntity>

  /**
   * Emits whole lists, whereas getStudentStatusUpdates emits one entity per change.
   */
  fun getStudentsStatusUpdates(): Flowable<List<StudentOnlineStatusEntity>>

  fun getStudentOfflineStatusUpdates(): Flowable<String>

  fun getChatMessageUpdates(): Flowable<ChatMessageEntity>

  fun getUserConnectionStatus(): Flowable<ConnectionStatus>
}
