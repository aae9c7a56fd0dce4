/*
 * Pairs a session ID with a local file path for that session's attachment.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

data class AttachmentPathParam(val sessionID: String, val path: String)
