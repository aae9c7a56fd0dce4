/*
 * Removes the download manager's entry keyed by the given session ID; fromAction defers the call
 * until subscription, and any exception from remove becomes an error.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.rxdownloadmanger.IDownloadManger
import io.reactivex.Completable
import javax.inject.Inject

class ClearFailedDownloadStatus @Inject constructor(
  private val repository: IDownloadManger
) : CompletableUseCase<String>() {
  override fun build(params: String): Completable {
    return Completable.fromAction {
      repository.remove(params)
    }
  }
}
