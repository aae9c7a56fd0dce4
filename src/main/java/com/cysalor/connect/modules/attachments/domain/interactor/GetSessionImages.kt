/*
 * Lists the image files of a session's attachment. It first checks whether the session has an
 * attachment at all and yields an empty list when it does not, so the repository's image directory
 * is never queried for such sessions.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository

import io.reactivex.Single

import java.io.File

import javax.inject.Inject

class GetSessionImages @Inject constructor(
    private val filesManager: AttachmentFilesManager,
    private val attachmentsRepository: AttachmentsRepository,
    private val isSessionHasAttachment: IsSessionHasAttachment
) : SingleUseCase<String, List<File>>() {

    override fun build(params: String): Single<List<File>> {
        return isSessionHasAttachment.build(params)
            .flatMap {
                if (it) getImages(params)
                else Single.just(emptyList())
            }
    }

    private fun getImages(sessionID: String): Single<List<File>> {
        // Flattening and then collecting copies the manager's iterable of files into a new List.
        return attachmentsRepository
            .getImagesDir(sessionID)
            .flatMap { filesManager.listOfImages(it) }
            .flattenAsFlowable { it }
            .toList()
    }
}
