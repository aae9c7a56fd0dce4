/*
 * Declares, as Rx sources, the file operations for session attachments: unpacking an archive,
 * listing images, finding the download target and deleting files.
 */
package com.cysalor.connect.modules.attachments.domain

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface AttachmentFilesManager {
  fun extractFiles(compressedFilePath: String, sessionID: String): Single<String>

  fun listOfImages(imagesDir: File): Single<List<File>>

  fun getDownloadFile(sessionID: String): Single<File>

  fun deleteAttachmentsFiles(sessionID: String): Completable
}
