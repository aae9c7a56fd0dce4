/*
 * Uploads each pending log file and then removes it. Each pair from getLogFiles is handled in
 * turn: fetch the user, request an upload URL with that user id, upload the pair's second value as
 * the file, then call removeUploadedLogFile with the pair. concatMapCompletable runs the files
 * strictly one after another, and an error at any step ends the whole chain.
 */
package com.cysalor.connect.modules.log.domain.interactor

import android.text.TextUtils
import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.log.domain.repository.LogsRepository
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase
import com.cysalor.nagwalogger.CysalorLogger
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

class UploadLogsUseCase @Inject constructor(
    private val logsRepository: LogsRepository,
    private val getUserUseCase: GetUserUseCase
) : CompletableUseCase<Unit>() {

    override fun build(params: Unit): Completable {
        return CysalorLogger.getLogFiles().flatMapCompletable { logFilePairs ->
            Flowable.fromIterable(logFilePairs).concatMapCompletable {
                // The user is looked up again for every file. andThen starts removal only after
                // the upload completes, so a failed upload leaves its file in place.
                getUserUseCase.build(Unit).flatMapCompletable { userWitPortalId ->
                    // Only a numeric first value is passed on as the session id
                    logsRepository.getUploadUrl(
                        userWitPortalId.user.userId,
                        if (TextUtils.isDigitsOnly(it.first))
                            it.first
                        else
                            null)
                        .flatMapCompletable { urlResponse ->
                            logsRepository.uploadLog(it.second, urlResponse.url)
                        }.andThen(CysalorLogger.removeUploadedLogFile(it))
                }
            }
        }
    }
}
