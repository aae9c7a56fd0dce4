/*
 * Serves log uploads by delegating to the remote data source. The upload-URL response model is
 * mapped into a domain entity, while the file upload passes straight through as a Completable.
 */
package com.cysalor.connect.modules.log.data.repository

import com.cysalor.connect.modules.log.data.model.LogToFileResponse
import com.cysalor.connect.modules.log.data.source.LogsRemoteDS
import com.cysalor.connect.modules.log.domain.entity.LogUrlEntity
import com.cysalor.connect.modules.log.domain.repository.LogsRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class LogsRepositoryImpl @Inject constructor(
    private val logsRemoteDS: LogsRemoteDS
) : LogsRepository {

    override fun getUploadUrl(userId: String, sessionId: String?): Single<LogUrlEntity> =
        logsRemoteDS.getUploadUrl(userId, sessionId).map { it.mapToEntity() }

    override fun uploadLog(logFile: File, url: String): Completable =
        logsRemoteDS.uploadLog(logFile, url)

    /**
     * Only the response's url is carried into the domain entity.
     */
    private fun LogToFileResponse.mapToEntity() = LogUrlEntity(url)
}
