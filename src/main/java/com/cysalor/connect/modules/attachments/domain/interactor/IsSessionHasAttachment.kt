/*
 * Reports whether a session, given by its ID, has an attachment at all; a false result lets
 * callers skip downloading and image listing.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository

import io.reactivex.Single

import javax.inject.Inject

class IsSessionHasAttachment @Inject constructor(private val repository: AttachmentsRepository) :
    SingleUseCase<String, Boolean>() {
    override fun build(params: String): Single<Boolean> {
        return repository.hasAttachment(params)
    }
}
