/*
 * Records where a session's attachment files were extracted by unpacking AttachmentPathParam into
 * the repository's savePath call; PrepareSessionAttachment calls it after extraction.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository

import io.reactivex.Completable

import javax.inject.Inject

class SaveAttachmentPath @Inject constructor(private val repository: AttachmentsRepository) :
    CompletableUseCase<AttachmentPathParam>() {

    override fun build(params: AttachmentPathParam): Completable {
        return repository.savePath(params.sessionID, params.path)
    }

}
