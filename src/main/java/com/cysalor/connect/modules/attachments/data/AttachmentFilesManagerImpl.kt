/*
 * Manages session attachment files under the app's private files directory, laid out as
 * sessions/<sessionID>/attachments for extracted content and sessions/downloads/<sessionID>.zip
 * for the archive. Each public method wraps its disk work in a lazy Rx Single or Completable, so
 * nothing touches the disk until subscription. Extraction creates the session's attachment
 * directory, unzips the archive into it and emits that directory's absolute path. Deletion removes
 * both the archive and the directory.
 */
package com.cysalor.connect.modules.attachments.data

import android.content.Context
import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager
import io.reactivex.Completable
import io.reactivex.Single
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import javax.inject.Inject

class AttachmentFilesManagerImpl @Inject constructor(
    private val context: Context
) : AttachmentFilesManager {

    /**
     * Directory creation, unzip and path emission run in that order. An unzip failure errors the
     * Single, and no path is emitted.
     */
    override fun extractFiles(compressedFilePath: String, sessionID: String): Single<String> {
        return createAttachmentDir(sessionID)
            .flatMap { dir ->
                val zipFile = File(compressedFilePath)
                unzip(zipFile, dir)
                    .andThen(Single.just(dir.absolutePath))
            }
    }

    override fun listOfImages(dirPath: File): Single<List<File>> {
        return Single.fromCallable { dirPath.listFiles()!!.toList() }
    }

    override fun getDownloadFile(sessionID: String): Single<File> {
        return Single.fromCallable {
            // createNewFile leaves an existing file in place and just returns false, so repeated
            // calls yield the same file.
            val downloadFile = File(createDownloadDir(sessionID), getZIPFileName(sessionID))
            downloadFile.createNewFile()
            downloadFile
        }
    }

    override fun deleteAttachmentsFiles(sessionID: String): Completable {
        return Completable.fromAction {
            // Both deletions ignore their boolean results, so a missing archive or directory
            // raises no error.
            val fileToDelete = File(getDownloadDir(), getZIPFileName(sessionID))
            fileToDelete.delete()
            getAttachmentDir(sessionID).deleteRecursively()
        }
    }

    private fun getZIPFileName(sessionID: String) = "$sessionID.zip"

    private fun unzip(zipFile: File, targetDir: File): Completable {
        return Completable.fromAction{
            ZipInputStream(BufferedInputStream(zipFile.inputStream())).use { safeZIS ->
                val buffer = ByteArray(8192)
                var ze: ZipEntry?
                var count: Int
                // Canonical paths resolve .. and symlinks. With target /a/b, entry ../c resolves
                // to /a/c and is rejected. The separator suffix also rejects a sibling such as
                // /a/bc.
                val targetPath = targetDir.canonicalPath
                while (safeZIS.nextEntry.also { ze = it } != null) {
                    val file = File(targetDir, ze!!.name)
                    // Reject entries that would be written outside the target directory
                    val filePath = file.canonicalPath
                    if (filePath != targetPath && !filePath.startsWith(targetPath + File.separator)) throw SecurityException("Zip entry outside target directory: " + ze!!.name)
                    // File entries need their parent directory. Directory entries are created
                    // themselves and then skipped, since they carry no data.
                    val dir = if (ze!!.isDirectory) file else file.parentFile
                    if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                    if (ze!!.isDirectory) continue
                    // read returns -1 at the end of the current entry, so each loop copies only
                    // that entry before nextEntry advances.
                    FileOutputStream(file).use { fout ->
                        while (safeZIS.read(buffer).also { count = it } != -1) fout.write(
                            buffer,
                            0,
                            count
                        )
                    }
                }
            }
        }
    }

    private fun createAttachmentDir(sessionID: String): Single<File> {
        return Single.fromCallable {
            val sessionDir = getAttachmentDir(sessionID)
            sessionDir.mkdirs()
            sessionDir
        }
    }

    /**
     * Resolving this path also creates the sessions base directory.
     */
    private fun getAttachmentDir(sessionID: String) = File(createSessionsDir(), "$sessionID/attachments")

    private fun createDownloadDir(sessionID: String): File {
        return getDownloadDir().also { it.mkdirs() }
    }

    private fun getDownloadDir() = File(createSessionsDir(), "downloads")

    private fun getSessionsDir() =
        File(File(context.filesDir.absolutePath), SESSIONS_DIR)

    private fun createSessionsDir() = getSessionsDir().also { it.mkdirs() }

    companion object {
        const val SESSIONS_DIR = "sessions"
        const val ATTACHMENTS_DIR = "attachments"
        const val DOWNLOADS_DIR = "downloads"
    }
}
