/*
 * Input to DownloadAttachment: the source URL and the session ID keying the download.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

data class AttachmentDownloadParam(
  val url: String,
  val sessionID: String
)
