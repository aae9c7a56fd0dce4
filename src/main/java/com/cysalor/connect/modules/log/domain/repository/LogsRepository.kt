/*
 * Declares reactive operations to obtain a LogUrlEntity for a user and an optional session, and to
 * upload a log file to a given URL.
 */
package com.cysalor.connect.modules.log.domain.repository

import com.cysalor.connect.modules.log.domain.entity.LogUrlEntity
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface LogsRepository {

    fun getUploadUrl(userId: String, sessionId: String?): Single<LogUrlEntity>

    fun uploadLog(logFile: File, url: String): Completable
}
