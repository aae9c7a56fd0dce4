/*
 * Talks to the tutoring backend in two steps for log uploads. getUploadUrl asks the log_to_file
 * endpoint, at API version 6 and through the tutoring auth scope, for a destination URL. uploadLog
 * then sends a file's bytes to that URL as an octet stream. The URL must come from the first call
 * before the second can run.
 */
package com.cysalor.connect.modules.log.data.source

import com.google.gson.reflect.TypeToken
import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.core.extension.UPLOAD
import com.cysalor.connect.modules.log.data.model.LogToFileResponse
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class LogsRemoteDS @Inject constructor(
    private val network: NANetwork,
    @Named("TutoringAuth") private val tutoringAuthScope: NAAuthNetwork
) {

    fun getUploadUrl(userId: String, sessionId: String?): Single<LogToFileResponse> {
        // The anonymous TypeToken subclass keeps the generic type so the GET helper can
        // deserialize into LogToFileResponse.
        val responseType = object : TypeToken<LogToFileResponse>() {}.type
        // The session id is only sent when one is known
        val queryParams = if (sessionId.isNullOrEmpty()) mapOf("userId" to userId)
        else mapOf("userId" to userId, "sessionId" to sessionId)
        return "https://tutoring.api.example/".GET(
            path = "log_to_file",
            network = network,
            naAuthNetwork = tutoringAuthScope,
            resultType = responseType,
            params = queryParams,
            apiVersion = "6"
        )
    }

    /**
     * Every progress event is logged, but only the finished one passes the filter, so the
     * Completable completes once the upload ends; errors are logged and still propagated.
     */
    fun uploadLog(logFile: File, url: String) = url.UPLOAD<String>(
        "",
        network,
        logFile,
        String::class.java,
        headers = mutableMapOf("Content-Type" to "binary/octet-stream")
    ).doOnNext { Timber.d("uploadLog: ${it.progress}") }
        .filter { it.isFinished }
        .flatMapCompletable { Completable.complete() }
        .doOnError { Timber.e(it, "uploadLog: ") }
}
