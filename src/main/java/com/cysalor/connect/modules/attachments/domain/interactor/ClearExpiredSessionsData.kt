/*
 * Deletes stored attachments for sessions that are no longer valid: it reads every saved
 * attachment record, keeps the session IDs missing from the given list, and runs ClearSessionData
 * for each.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.core.extension.hasItemWith
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository
import io.reactivex.Completable
import javax.inject.Inject

class ClearExpiredSessionsData @Inject constructor(
  private val repository: AttachmentsRepository,
  private val clearSessionData: ClearSessionData
) : CompletableUseCase<List<String>>() {
  /**
   * With saved IDs a and b and a valid list of [b], only a is cleared.
   */
  override fun build(validSessionIDS: List<String>): Completable {
    return repository.getAllAttachmentsInfo()
      .flattenAsFlowable {
        it.map { info ->
          info.sessionID
        }
      }.filter { savedID ->
        // keeps only expired sessions
        validSessionIDS.hasItemWith { savedID == it }.not()
      }.flatMapCompletable {
        // flatMapCompletable runs the clears concurrently and completes once all finish; the first
        // failure errors the whole Completable.
        clearSessionData.build(it)
      }
  }
}
