/*
 * Starts an attachment download: asks the files manager for the session's target file, then hands
 * the download manager a request keyed by the session ID that points at that file.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager
import com.cysalor.rxdownloadmanger.IDownloadManger
import com.cysalor.rxdownloadmanger.models.DownloadRequest
import io.reactivex.Single
import javax.inject.Inject

class DownloadAttachment @Inject constructor(
  private val downloadManager: IDownloadManger,
  private val filesManager: AttachmentFilesManager
) : SingleUseCase<AttachmentDownloadParam, String>() {

  override fun build(params: AttachmentDownloadParam): Single<String> {
    return filesManager.getDownloadFile(params.sessionID)
      .flatMap { file ->
        // remove old status
        downloadManager.remove(params.sessionID)
        // The session ID is the item ID, the same key that CancelAttachmentDownload and
        // ClearFailedDownloadStatus use for stop and remove.
        downloadManager.start(DownloadRequest(url = params.url, itemFile = file, itemID = params.sessionID))
      }
  }

}
