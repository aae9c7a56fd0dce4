/*
 * Contract for writing log entries at four levels, attaching a session, and listing or deleting
 * the stored log files. Optional details default to null, so most calls need only a source and an
 * action name. getLogFiles emits string-and-file pairs of the same shape that
 * removeUploadedLogFile takes back.
 */
package com.cysalor.nagwalogger

import com.cysalor.nagwalogger.domain.entity.LogEntity.Header.Session
import com.cysalor.nagwalogger.domain.entity.LogEntity.Log.Action.ApiInfo
import com.cysalor.nagwalogger.domain.entity.LogEntity.Log.Action.Parameters
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface Logger {

    /**
     * Defaults to null, so openSession() can be called without a session.
     */
    fun openSession(session: Session? = null)

    fun info(
        source: LogSource,
        actionName: String,
        debugInfo: String? = null,
        parameters: Parameters? = null,
        apiInfo: ApiInfo? = null
    )

    fun warning(
        source: LogSource,
        actionName: String,
        debugInfo: String? = null,
        parameters: Parameters? = null
    )

    fun error(
        source: LogSource,
        actionName: String,
        debugInfo: String? = null,
        parameters: Parameters? = null,
        apiInfo: ApiInfo? = null
    )

    /**
     * A call giving only source and actionName, or a bare null third argument, fits both error
     * overloads and will not compile. Pass a typed value or name the argument.
     */
    fun error(
        source: LogSource,
        actionName: String,
        error: Throwable? = null,
        parameters: Parameters? = null,
        apiInfo: ApiInfo? = null
    )

    fun debug(
        source: LogSource,
        actionName: String,
        debugInfo: String? = null,
        parameters: Parameters? = null
    )

    /**
     * Takes a non-null id.
     */
    fun updateCurrentFileSessionId(sessionId: String)

    fun getLogFiles(): Single<ArrayList<Pair<String, File>>>

    fun removeUploadedLogFile(fileWithSessionId: Pair<String, File>): Completable

}
