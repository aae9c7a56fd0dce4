/*
 * Stores a list of session file IDs through the repository as one Completable; its completion or
 * error is whatever the repository's saveInfo returns.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository
import com.cysalor.connect.modules.attachments.domain.SessionFileID

import io.reactivex.Completable

import javax.inject.Inject

class SaveAttachmentIDS @Inject constructor(private val repository: AttachmentsRepository) :
    CompletableUseCase<List<SessionFileID>>() {

    override fun build(params: List<SessionFileID>): Completable {
        return repository.saveInfo(params)
    }

}
