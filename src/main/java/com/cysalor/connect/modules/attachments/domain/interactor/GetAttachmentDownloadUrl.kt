/*
 * Looks up the download URL of a session's attachment, taking the session ID as its parameter and
 * returning the repository's Single unchanged.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository

import io.reactivex.Single

import javax.inject.Inject

class GetAttachmentDownloadUrl @Inject constructor(private val repository: AttachmentsRepository) :
    SingleUseCase<String, String>() {

    override fun build(params: String): Single<String> {
        return repository.getDownloadUrl(params)
    }
}
