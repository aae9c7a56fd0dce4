/*
 * Writes one session's log as a single JSON document, appended piece by piece to a timestamped
 * file under the app's "logs" directory. openSession creates the file and an appending writer.
 * createHeader writes the header and opens the logs array. writeLog then appends action objects on
 * a single background thread, grouping consecutive actions from the same source. The file, writer
 * and currentSource fields are shared across these calls, so openSession must run first. No method
 * here closes the current file's JSON; appendEndingToOpenedFiles appends the closing brackets to
 * the file LoggerLocalDS names and passes it on to be saved as not uploaded.
 */
package com.cysalor.nagwalogger.data.source

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.cysalor.drawingbusiness.log.domain.entity.enum_.LogType
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.regex.Pattern
import timber.log.Timber

class LogFileDS constructor(private val context: Context) {
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Single-thread executor, so writeLog appends run one at a time in submission order and action
     * objects never interleave in the file.
     */
    private val singleScheduler: Scheduler by lazy {
        Schedulers.from(Executors.newSingleThreadExecutor())
    }
    private var hardwareInfoDS: LoggerHardwareInfoDS? = null
    private var file: File? = null
    private var writer: BufferedWriter? = null
    /**
     * Source type of the action group that is open in the file. Blank means no group is open yet,
     * so the next writeLog starts the first one.
     */
    private var currentSource: String = ""

    /**
     * Matches trailing anonymous-class suffixes such as "$1" or "$2$3", which are stripped before
     * a class name becomes a tag.
     */
    private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")
    private val headerDS: LoggerHeaderDS by lazy {
        LoggerHeaderDS(context)
    }

    private val fileDateFormat = SimpleDateFormat("yyyyMMddHHmmssms", Locale.ENGLISH)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS z", Locale.ENGLISH)

    /**
     * Created lazily on first use; mkdirs leaves an existing directory as it is.
     */
    private val dir: File by lazy {
        File(context.filesDir.toString() + "/logs/")
            .also { it.mkdirs() }
    }
    private var currentFileName: String = ""
    private val gson by lazy { Gson() }
    private val loggerLocalDS: LoggerLocalDS by lazy { LoggerLocalDS(context) }

    /**
     * Nothing runs until subscription. The writer opens in append mode, and currentSource is
     * cleared so that the first writeLog of the session opens a new source group.
     */
    fun openSession(): Completable {
        return Completable.fromAction {
            hardwareInfoDS = LoggerHardwareInfoDS(context)
            val date = Date()
            currentFileName = fileDateFormat.format(date) + ".json"
            file = File(dir, currentFileName).also {
                if (!it.exists()) it.createNewFile()
            }
            writer = BufferedWriter(FileWriter(file, true))
            currentSource = ""
        }
    }

    /**
     * The header is written only while the file is empty, so it cannot appear twice. The caller's
     * session object gets its createDate set as a side effect.
     */
    fun createHeader(session: LogEntity.Header.Session?): Completable {
        return Completable.create { emitter ->
            file
                ?.apply {
                    if (length() == 0L) {
                        writer?.apply {
                            try {
                                session?.createDate = dateFormat.format(Date())
                                val header = gson.toJson(
                                    headerDS.getHeader(session)
                                )
                                // Leaves the outer object and the logs array open; writeLog fills
                                // the array, and closeOpenedFiles closes both.
                                append("{\"header\":$header,")
                                    .append(logsBeginning)
                                    .flush()
                                emitter.onComplete()
                            } catch (e: Exception) {
                                close()
                                Timber.e(e)
                                emitter.onError(e)
                            }
                        }
                    }
                }
                ?: emitter.onError(Throwable("File is Null"))
        }
    }

    fun writeLog(
        source: LogSource,
        logType: LogType,
        actionName: String,
        debugInfo: String? = null,
        parameters: LogEntity.Log.Action.Parameters? = null,
        apiInfo: LogEntity.Log.Action.ApiInfo? = null
    ) {
        // The tag is computed on the caller's thread, before scheduling, because CALL_STACK_INDEX
        // counts frames of the caller's chain; on the scheduler thread the stack would hold
        // different frames.
        val tag = getTag()
        Completable.create { emitter ->
            file?.apply {
                if (!exists()) emitter.onError(Throwable("File Note Exists"))
                writer?.apply {
                    try {
                        // Trace for sources A, A, B: {"source":"A","actions":[ then the first
                        // object, then "," and the second object, then
                        // ]},{"source":"B","actions":[ and the third object.
                        val isFirstTimeToWriteLog = currentSource.isBlank()
                        val isNewSource = currentSource != source.type
                        if (isFirstTimeToWriteLog) {
                            currentSource = source.type
                            append("{\"source\":\"${source.type}\",")
                                .append(actionsBeginning)
                        } else {
                            if (isNewSource) {
                                currentSource = source.type
                                append("]},{\"source\":\"$currentSource\",")
                                    .append(actionsBeginning)
                            }
                        }
                        // A comma is needed only when continuing the open group; a new group
                        // begins with an empty array.
                        if (!isFirstTimeToWriteLog && !isNewSource) {
                            append(",")
                        }
                        // The opening text of the action object comes from hardwareInfoDS. If it
                        // returns null, Writer.append writes the literal text "null".
                        append(hardwareInfoDS?.getMemoryInfo())
                            .append("\"name\":\"$actionName\",")
                            .append("\"tag\":\"$tag\",")
                            .append("\"creationDate\":\"${dateFormat.format(Date())}\",")
                            .append("\"type\":\"${logType.type}\"")
                        debugInfo?.let {
                            // A value starting with { or [ is embedded raw as JSON. Anything else
                            // is quoted with inner double quotes escaped, e.g. say "hi" becomes
                            // "say \"hi\"".
                            if (it.startsWith("{") || it.startsWith("[")) {
                                //expecting Object value
                                append(",\"debugInfo\":${it}")
                            } else {
                                //expecting String value, so escape any (")
                                append(",\"debugInfo\":\"${it.replace("\"", "\\\"").replace("$", "\$")}\"")
                            }
                        }
                        parameters?.let { append(",\"parameters\":${gson.toJson(it)}") }
                        apiInfo?.let { append(",\"apiInfo\":${gson.toJson(it)}") }
                        append("}")
                        // This text is appended after the action object's closing brace, not
                        // inside it.
                        hardwareInfoDS?.getBatteryAndStorageUpdates()?.let {
                            append(it)
                        }
                        flush()
                        emitter.onComplete()
                    } catch (e: Exception) {
                        // On failure the group is reset and the writer closed. The empty error
                        // handler below swallows the error, so callers never see it.
                        emitter.onError(e)
                        currentSource = ""
                        close()
                    }
                } ?: emitter.onError(Throwable("Writer is Null"))
            } ?: emitter.onError(Throwable("File is Null"))
        }
            .subscribeOn(singleScheduler)
            .subscribe({
                //Completed
            }, {
                //Error
            })
            .addTo(compositeDisposable)
    }

    /**
     * Errors from any step are turned into completion. The stored name is removed only after its
     * file has been closed and saved.
     */
    fun appendEndingToOpenedFiles(): Completable {
        return loggerLocalDS.getOpenedFileName()
            .flatMapCompletable { closeOpenedFiles(it) }
            .andThen(loggerLocalDS.removeOpenedFileName())
            .onErrorComplete()
    }

    /**
     * The pair's first value is the session id and the second is the file name. If either is
     * empty, or the pair is null, nothing is done.
     */
    private fun closeOpenedFiles(sessionIdWithFilePair: kotlin.Pair<String, String>?): Completable =
        sessionIdWithFilePair?.let {
            if (it.first.isNotEmpty() && it.second.isNotEmpty()) {
                var file = File(dir, it.second)
                Completable.create { emitter ->
                    if (file.exists()) {
                        val writer = BufferedWriter(FileWriter(file, true))
                        writer.apply {
                            try {
                                // Balances the text left open by createHeader and writeLog:
                                // {"header":…,"logs":[{"source":…,"actions":[ … ]}]}.
                                this
                                    .append("]}]") // close array of action and object of source and array of sources
                                    .append("}") // close object of header and logs
                                    .flush()
                                close()
                                emitter.onComplete()
                            } catch (t: Throwable) {
                                Timber.e(t)
                                emitter.onError(t)
                            }
                        }
                    } else {
                        // A missing file still completes, so saveNotUploadedFile runs for it as
                        // well.
                        emitter.onComplete()
                    }
                }.andThen(saveNotUploadedFile(it.first, file))
            } else {
                Completable.complete()
            }
        } ?: Completable.complete()

    private fun saveNotUploadedFile(connectSessionId: String, openFile: File): Completable =
        loggerLocalDS.saveNotUploadedFile(openFile, connectSessionId)

    fun getCurrentFileName(): Single<String> = Single.fromCallable { currentFileName }

    fun getLogFiles() = loggerLocalDS.getNotUploadedFiles()

    /**
     * The stored record is removed first; the file is deleted only once that completes.
     */
    fun removeUploadedLogFile(fileWithSessionId: kotlin.Pair<String, File>) =
        loggerLocalDS.removeUploadedFile(fileWithSessionId).doOnComplete { fileWithSessionId.second.delete() }

    /**
     * Frame 0 is getTag itself, so index 5 depends on how many calls sit between the logging
     * caller and this method. A shorter stack yields "INVALID_TAG".
     */
    private fun getTag(): String {
        Throwable().stackTrace.apply {
            if (size <= CALL_STACK_INDEX) return "INVALID_TAG"
            return createStackElementTag(get(CALL_STACK_INDEX))
        }
    }

    private fun createStackElementTag(element: StackTraceElement): String {
        var tag = element.className
        val matcher = ANONYMOUS_CLASS.matcher(tag)
        if (matcher.find()) {
            tag = matcher.replaceAll("")
        }
        // Keeps only the simple class name, e.g. com.x.Foo$1 becomes com.x.Foo and then Foo.
        tag = tag.substring(tag.lastIndexOf('.') + 1)
        // Tag length limit was removed in API 24.
        return if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag.substring(0, MAX_TAG_LENGTH)
        } else {
            tag
        }
    }
}

private const val CALL_STACK_INDEX = 5

private const val MAX_TAG_LENGTH = 23

private const val actionsBeginning = "\"actions\":["

private const val logsBeginning = "\"logs\":["
