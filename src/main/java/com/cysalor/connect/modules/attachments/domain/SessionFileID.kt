/*
 * Pairs a session ID with its attachment file ID, the input to saveInfo.
 */
package com.cysalor.connect.modules.attachments.domain

data class SessionFileID(
  val sessionID: String,
  val fileID: Long
)
