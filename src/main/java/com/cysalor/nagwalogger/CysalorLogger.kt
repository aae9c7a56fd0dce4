/*
 * A process-wide singleton that hands every logging and log-file call to a file-backed logger
 * built by init. Before init succeeds, the delegate is null, so each write call does nothing,
 * getLogFiles emits an empty list and removeUploadedLogFile completes at once. Entries logged
 * before init are therefore dropped, so init should run first, typically from the Application.
 */
package com.cysalor.nagwalogger

import android.content.Context
import com.cysalor.nagwalogger.domain.LoggerFileImpl
import com.cysalor.nagwalogger.domain.entity.LogEntity.Header.Session
import com.cysalor.nagwalogger.domain.entity.LogEntity.Log.Action.ApiInfo
import com.cysalor.nagwalogger.domain.entity.LogEntity.Log.Action.Parameters
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

object CysalorLogger: Logger {

    /**
     * The delegate that every call forwards to. It stays null until init succeeds, and a failed
     * init leaves it as it was.
     */
    private var mLogger: Logger? = null

    /**
     * The context must also implement CysalorLoggerUpload, because it serves as both the Android
     * context and the upload callback. Otherwise this throws and keeps any earlier logger. Calling
     * it again replaces the current logger.
     */
    fun init(context: Context) {
        if(context !is CysalorLoggerUpload){
            throw Exception("context must implements CysalorLoggerUpload")
        }
        // The same object goes in twice: once as the Android Context, and once as the upload
        // callback. The `is` check above smart-casts it, which lets it pass as
        // CysalorLoggerUpload.
        mLogger = LoggerFileImpl(context,context)
    }

    /**
     * A null session is passed through unchanged. Before init, nothing is recorded.
     */
    override fun openSession(session: Session?) {
        mLogger?.openSession(session)
    }

    override fun info(
        source: LogSource,
        actionName: String,
        debugInfo: String?,
        parameters: Parameters?,
        apiInfo: ApiInfo?
    ) {
        mLogger?.info(
            source,
            actionName,
            debugInfo,
            parameters,
            apiInfo
        )
    }

    override fun warning(
        source: LogSource,
        actionName: String,
        debugInfo: String?,
        parameters: Parameters?
    ) {
        mLogger?.warning(
            source,
            actionName,
            debugInfo,
            parameters
        )
    }

    override fun error(
        source: LogSource,
        actionName: String,
        debugInfo: String?,
        parameters: Parameters?,
        apiInfo: ApiInfo?
    ) {
        mLogger?.error(
            source,
            actionName,
            debugInfo,
            parameters,
            apiInfo
        )
    }

    /**
     * Takes a Throwable in place of a debug string, and otherwise forwards exactly like the
     * overload above.
     */
    override fun error(
        source: LogSource,
        actionName: String,
        error: Throwable?,
        parameters: Parameters?,
        apiInfo: ApiInfo?
    ) {
        mLogger?.error(
            source,
            actionName,
            error,
            parameters,
            apiInfo
        )
    }

    override fun debug(
        source: LogSource,
        actionName: String,
        debugInfo: String?,
        parameters: Parameters?
    ) {
        mLogger?.debug(
            source,
            actionName,
            debugInfo,
            parameters
        )
    }

    /**
     * Does nothing before init, so no file is tagged with this id.
     */
    override fun updateCurrentFileSessionId(sessionId: String) {
        mLogger?.updateCurrentFileSessionId(sessionId)
    }

    /**
     * Before init, this still emits success, with an empty list rather than an error, so upload
     * code sees nothing to send.
     */
    override fun getLogFiles(): Single<ArrayList<Pair<String, File>>> {
        return mLogger?.getLogFiles() ?: Single.just(arrayListOf())
    }

    override fun removeUploadedLogFile(fileWithSessionId: Pair<String, File>): Completable {
        // Before init, this completes without touching the given file.
        return mLogger?.removeUploadedLogFile(fileWithSessionId) ?: Completable.complete()
    }

}
