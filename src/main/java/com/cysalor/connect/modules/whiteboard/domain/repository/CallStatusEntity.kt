/*
 * Call states that CallRouter.startCall emits through its Flowable.
 */
package com.cysalor.connect.modules.whiteboard.domain.repository

enum class CallStatusEntity {
  Initializing,
  Connected,
  DisConnected,
  RejoinFailed,
  RejoinTimeout,
  AccountJoinedWithOtherDevice,
  Ended
}
