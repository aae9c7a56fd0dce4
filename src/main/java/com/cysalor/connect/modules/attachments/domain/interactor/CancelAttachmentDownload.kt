/*
 * Cancels an attachment download by stopping the download manager item keyed by the session ID.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.rxdownloadmanger.IDownloadManger
import io.reactivex.Completable
import javax.inject.Inject

class CancelAttachmentDownload @Inject constructor(
  private val repository: IDownloadManger
) : CompletableUseCase<String>() {
  /**
   * fromAction defers stop until subscription, and an exception from it becomes an error.
   */
  override fun build(sessionID: String): Completable = Completable.fromAction {
    repository.stop(sessionID)
  }
}
