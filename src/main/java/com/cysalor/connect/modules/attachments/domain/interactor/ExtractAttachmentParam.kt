/*
 * Pairs a session ID with the compressed file path that extraction reads.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

data class ExtractAttachmentParam(val sessionID: String, val compressedFilePath: String)
