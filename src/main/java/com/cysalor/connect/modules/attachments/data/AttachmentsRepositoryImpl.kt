/*
 * Gives the domain layer one access point for session attachments, backed by a local store of
 * per-session file ID and extracted path, plus a remote source for download URLs. Only
 * getDownloadUrl goes to the network: it takes the current user's ID, looks up the session's
 * stored file ID, requests the URL for that pair, logs HTTP errors and maps failures to domain
 * errors. The other methods read or write the local record.
 */
package com.cysalor.connect.modules.attachments.data

import com.cysalor.connect.BuildConfig
import com.cysalor.connect.core.domian.attachDomainErrorMapper
import com.cysalor.connect.core.extension.logHttpErrors
import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS
import com.cysalor.connect.modules.attachments.domain.AttachmentInfo
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository
import com.cysalor.connect.modules.attachments.domain.SessionFileID
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class AttachmentsRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val remoteDS: AttachmentsRemoteDS,
    private val localDS: AttachmentsLocalDS
) : AttachmentsRepository {

    /**
     * The logged endpoint is the API base with a leading http: or https: stripped, followed by
     * /sessions/downloadurl.
     */
    override fun getDownloadUrl(sessionID: String): Single<String> {
        return userRepository.getUser()
        .map { it.user.userId }
        .flatMapSingle { userID -> localDS.getAttachmentInfo(sessionID).map { userID to it.fileID } }
        .flatMap { remoteDS.getSessionAttachmentUrl(userID = it.first, attachmentID = it.second)
            .logHttpErrors("userID = ${it.first}, attachmentID = ${it.second}", "${BuildConfig.TUTORING_API.removePrefix("http:").removePrefix("https:")}/sessions/downloadurl") }
        .map { it.url }
        .attachDomainErrorMapper()
    }

    override fun getImagesDir(sessionID: String): Single<File> {
        // Expects a stored filePath. If it is null, the mapping throws and the Single errors.
        // Images are read from the images subdirectory of that path.
        return localDS.getAttachmentInfo(sessionID).map { it.filePath!! }.map { File(File(it), IMAGES_DIR) }
    }

    override fun savePath(sessionID: String, filepath: String): Completable {
        return localDS.updateAttachmentPath(sessionID, filepath)
    }

    override fun getFileID(sessionID: String): Single<Long> {
        return localDS.getAttachmentInfo(sessionID).map { it.fileID }
    }

    override fun hasAttachment(sessionID: String): Single<Boolean> {
        // A stored file ID of 0 means the session has no attachment.
        return getFileID(sessionID).map { it != 0L }
    }

    override fun isAttachmentDownloaded(sessionID: String): Single<Boolean> {
        // Downloaded means a non-null, non-empty path has been stored, for example through
        // savePath.
        return localDS.getAttachmentInfo(sessionID).map { !it.filePath.isNullOrEmpty() }
    }

    override fun getAllAttachmentsInfo(): Single<List<AttachmentInfo>> {
        return localDS.getAllAttachmentsInfo()
    }

    override fun clearAttachmentInfo(sessionID: String): Completable {
        return localDS.clearSessionInfo(sessionID)
    }

    override fun saveInfo(info: List<SessionFileID>): Completable {
        // Each entry is upserted by its session ID. The Completable completes once all upserts
        // finish and errors on the first failure.
        return Flowable.fromIterable(info).flatMapCompletable {
            localDS.upsertAttachmentInfo(
                sessionID = it.sessionID,
                attachmentID = it.fileID)
        }
    }

    companion object {
        const val IMAGES_DIR = "images"
    }
}
