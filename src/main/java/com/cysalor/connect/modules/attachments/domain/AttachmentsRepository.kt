/*
 * Declares, as Rx sources, the store of per-session attachment records: saving file IDs, reading
 * IDs and download URLs, recording a local path, checking presence or download, and clearing an
 * entry.
 */
package com.cysalor.connect.modules.attachments.domain

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface AttachmentsRepository {
  fun getAllAttachmentsInfo(): Single<List<AttachmentInfo>>

  fun hasAttachment(sessionID: String): Single<Boolean>

  fun saveInfo(info: List<SessionFileID>): Completable

  fun getFileID(sessionID: String): Single<Long>

  fun getDownloadUrl(sessionID: String): Single<String>

  fun savePath(sessionID: String, filepath: String): Completable

  fun clearAttachmentInfo(sessionID: String): Completable

  fun getImagesDir(sessionID: String): Single<File>

  fun isAttachmentDownloaded(sessionID: String): Single<Boolean>
}
