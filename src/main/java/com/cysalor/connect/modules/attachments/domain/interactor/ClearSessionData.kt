/*
 * Wipes one session's attachment: deletes its files, then drops its stored record.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository
import io.reactivex.Completable
import javax.inject.Inject

class ClearSessionData @Inject constructor(
  private val repository: AttachmentsRepository,
  private val filesManager: AttachmentFilesManager
) : CompletableUseCase<String>() {
  override fun build(sessionID: String): Completable {
    // andThen subscribes to clearAttachmentInfo only after deletion completes, so if deleting
    // files fails the record is kept and the error propagates.
    return filesManager.deleteAttachmentsFiles(sessionID)
      .andThen(repository.clearAttachmentInfo(sessionID))
  }
}
