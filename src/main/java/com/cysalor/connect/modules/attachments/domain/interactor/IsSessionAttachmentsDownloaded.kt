/*
 * Reports, by session ID, whether that session's attachment has already been downloaded;
 * PrepareSessionAttachment uses it to skip downloading again.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository

import io.reactivex.Single

import javax.inject.Inject

class IsSessionAttachmentsDownloaded @Inject constructor(private val repository: AttachmentsRepository) :
    SingleUseCase<String, Boolean>() {
    override fun build(params: String): Single<Boolean> {
        return repository.isAttachmentDownloaded(params)
    }
}
