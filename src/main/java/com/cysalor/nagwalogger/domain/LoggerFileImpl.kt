/*
 * Implements a Logger that records entries in log files through LogFileDS and keeps track of the
 * currently open file per session through LoggerLocalDS. openSession runs a chain of steps on a
 * private single-thread scheduler and asks the uploader to send logs once that chain succeeds. The
 * level methods forward straight to writeLog with a fixed LogType. updateCurrentFileSessionId
 * files the stored open-file name under a new id. getLogFiles and removeUploadedLogFile hand Rx
 * types to the upload side, and background subscriptions are held in one CompositeDisposable.
 */
package com.cysalor.nagwalogger.domain

import android.content.Context
import com.cysalor.drawingbusiness.log.domain.entity.enum_.LogType
import com.cysalor.nagwalogger.Logger
import com.cysalor.nagwalogger.CysalorLoggerUpload
import com.cysalor.nagwalogger.data.source.LogFileDS
import com.cysalor.nagwalogger.data.source.LoggerLocalDS
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.nagwalogger.extention.trace
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

class LoggerFileImpl(private val context: Context,
                     private val uploader: CysalorLoggerUpload) : Logger {
    /**
     * Stays null until openSession gets a non-null session, so a first call with null skips the id
     * assignment and the header is built from null.
     */
    private var newSession: LogEntity.Header.Session? = null

    /**
     * The pattern includes milliseconds, so calls made in different milliseconds produce different
     * generated ids.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS z", Locale.ENGLISH)
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Both background chains run on this one thread, so a session re-key cannot interleave with an
     * openSession chain; they run in submission order.
     */
    private val singleScheduler: Scheduler by lazy {
        Schedulers.from(Executors.newSingleThreadExecutor())
    }
    private val logFileDS: LogFileDS by lazy { LogFileDS(context) }
    private val loggerLocalDS: LoggerLocalDS by lazy { LoggerLocalDS(context) }

    override fun openSession(session: LogEntity.Header.Session?) {
        //cache the given session; without one, give the cached session a new date-based id
        if (session == null) this.newSession?.id = dateFormat.format(Date())
        else newSession = session

        // Completable.defer builds each step only after the previous one completes, so
        // createHeader reads newSession as it stands at that moment.
        val disposable = logFileDS.run {
            //open new file with header, append endings to previously opened files and finally
            // save the current file name for the session
            openSession()
                    .andThen(Completable.defer { createHeader(newSession) })
                    .andThen(Completable.defer { appendEndingToOpenedFiles() })
                    .andThen(Completable.defer {
                        // The file name is stored under newSession's id, which may be null if no
                        // session was ever cached.
                        getCurrentFileName().flatMapCompletable { fileName ->
                            loggerLocalDS.saveCurrentOpenFileName(newSession?.id, fileName)
                        }
                    })
        }.subscribeOn(singleScheduler)
                .subscribe({
                    Timber.d(".....Logging has been started")
                    // The upload starts only after every step has succeeded; any failure is only
                    // logged, and the upload is skipped.
                    uploader.uploadLogs()
                }, { error -> Timber.e(error) })
        disposable.addTo(compositeDisposable)
    }


    override fun info(source: LogSource,
                      actionName: String,
                      debugInfo: String?,
                      parameters: LogEntity.Log.Action.Parameters?,
                      apiInfo: LogEntity.Log.Action.ApiInfo?) {
        // Writes synchronously on the caller's thread, not on singleScheduler, so it does not wait
        // for a pending openSession chain.
        logFileDS.writeLog(source, LogType.INFO, actionName, debugInfo, parameters, apiInfo)
    }


    override fun warning(source: LogSource, actionName: String, debugInfo: String?, parameters: LogEntity.Log.Action.Parameters?) {
        logFileDS.writeLog(source, LogType.WARNING, actionName, debugInfo, parameters)

    }

    override fun error(source: LogSource, actionName: String, debugInfo: String?, parameters: LogEntity.Log.Action.Parameters?, apiInfo: LogEntity.Log.Action.ApiInfo?) {
        logFileDS.writeLog(source, LogType.ERROR, actionName, debugInfo, parameters, apiInfo)

    }

    override fun error(source: LogSource,
                       actionName: String,
                       error: Throwable?,
                       parameters: LogEntity.Log.Action.Parameters?,
                       apiInfo: LogEntity.Log.Action.ApiInfo?) {
        // The throwable becomes its trace text, and a null error gives null debug info.
        logFileDS.writeLog(source, LogType.ERROR, actionName, error?.trace(),
                parameters, apiInfo)
    }

    override fun debug(source: LogSource, actionName: String, debugInfo: String?, parameters: LogEntity.Log.Action.Parameters?) {
        logFileDS.writeLog(source, LogType.DEBUG, actionName, debugInfo, parameters)
    }

    override fun updateCurrentFileSessionId(sessionId: String) {
        val disposable = loggerLocalDS.run {
            // Only the file name (second) is kept; the earlier session id is dropped, and the
            // entry is removed before being saved again under sessionId.
            getOpenedFileName()
                    .flatMapCompletable { lastPair ->
                        removeOpenedFileName()
                                .andThen(saveCurrentOpenFileName(sessionId, lastPair.second))
                    }
        }.subscribeOn(singleScheduler)
                .subscribe({

                }, Timber::e)
        disposable.addTo(compositeDisposable)

    }

    /**
     * Returned unsubscribed with no scheduler set here; the caller chooses the thread.
     */
    override fun getLogFiles(): Single<ArrayList<Pair<String, File>>> {
        return logFileDS.getLogFiles()
    }

    /**
     * Like getLogFiles, this runs only when the caller subscribes.
     */
    override fun removeUploadedLogFile(fileWithSessionId: Pair<String, File>): Completable {
        return logFileDS.removeUploadedLogFile(fileWithSessionId)
    }

}
