/*
 * Keeps one attachment record per session ID in SharedPreferences, stored as Gson JSON under that
 * ID. Reads go through getAttachmentInfo, which fails with IllegalArgumentException when no record
 * exists. Writes go through saveAttachmentInfo, which replaces the whole record.
 */
package com.cysalor.connect.modules.attachments.data.source

import android.content.SharedPreferences
import com.google.gson.Gson
import com.cysalor.connect.modules.attachments.domain.AttachmentInfo
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import unnamed.toSingle

class AttachmentsLocalDS @Inject constructor(@param:Named("Attachments") private val prefs: SharedPreferences) {

    /**
     * Uses commit(), so the write has finished when the Completable completes.
     */
    private fun saveAttachmentInfo(
        sessionID: String,
        attachmentID: Long,
        filePath: String? = null
    ): Completable = Completable.fromAction {
        prefs.edit().putString(
            sessionID,
            Gson().toJson(AttachmentInfo(sessionID, attachmentID, filePath), AttachmentInfo::class.java)
        ).commit()
    }

    /**
     * When a record exists and filePath is null, the stored path is kept; for example, a stored
     * "a.pdf" plus a null path keeps "a.pdf". On any error, it saves with the given filePath.
     */
    fun upsertAttachmentInfo(
        sessionID: String,
        attachmentID: Long,
        filePath: String? = null
    ): Completable = getAttachmentInfo(sessionID)
        .flatMapCompletable {
            saveAttachmentInfo(sessionID, attachmentID, filePath ?: it.filePath)
        }
        .onErrorResumeNext {
            saveAttachmentInfo(sessionID, attachmentID, filePath)
        }

    fun getAttachmentInfo(sessionID: String): Single<AttachmentInfo> = Single.fromCallable {
        prefs.getString(sessionID, "")
    }.flatMap {
        if (it == "") Single.error(IllegalArgumentException("no attachment found for sessionID= $sessionID"))
        else it.toSingle()
    }.map { Gson().fromJson(it, AttachmentInfo::class.java)!! }

    /**
     * Fails rather than creating a record when the session has none.
     */
    fun updateAttachmentPath(sessionID: String, filePath: String): Completable {
        return getAttachmentInfo(sessionID)
            .map { it.copy(filePath = filePath) }
            .flatMapCompletable {
                saveAttachmentInfo(sessionID, it.fileID, it.filePath)
            }
    }

    fun getAllAttachmentsInfo(): Single<List<AttachmentInfo>> = Single.fromCallable {
        // Casts every stored value to String, so the file must hold only these JSON records.
        prefs.all.values.map { value ->
            Gson().fromJson(value as String, AttachmentInfo::class.java)!!
        }
    }
    fun clearSessionInfo(sessionID: String): Completable = Completable.fromAction {
        prefs.edit().remove(sessionID).commit()
    }

}
