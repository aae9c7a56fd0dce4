/*
 * Unpacks a session's compressed attachment through the files manager and emits the String it
 * returns; errors are logged with Timber and still passed on to the subscriber.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class ExtractAttachmentFiles @Inject constructor(
  private val repository: AttachmentFilesManager
) : SingleUseCase<ExtractAttachmentParam, String>() {
  override fun build(params: ExtractAttachmentParam): Single<String> {
    return repository.extractFiles(params.compressedFilePath, params.sessionID)
      .doOnError {
        Timber.e(it, "build: ")
      }
  }
}
