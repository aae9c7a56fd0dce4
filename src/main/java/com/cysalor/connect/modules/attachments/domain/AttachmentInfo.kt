/*
 * Record of a session's attachment file ID and, optionally, its local path.
 */
package com.cysalor.connect.modules.attachments.domain

data class AttachmentInfo(
  val sessionID: String,
  val fileID: Long,
  val filePath: String? = null
)
