/*
 * Stores two pieces of logger state as Gson JSON in a private SharedPreferences file: the session
 * id and name of the log file currently open, and a list of session-id and file pairs still
 * waiting for upload. Each public method wraps its work in an RxJava Completable or Single, so
 * storage is touched only when a caller subscribes. Every change to the waiting list reads the
 * whole stored list, edits it in memory and writes all of it back under one key.
 */
package com.cysalor.nagwalogger.data.source

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import timber.log.Timber

class LoggerLocalDS(private val context: Context) {
    private val gson: Gson by lazy { Gson() }
    /**
     * Opened on first use, so building this class does no disk work.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "CysalorLogger",
            Context.MODE_PRIVATE
        )
    }

    /**
     * A null sessionId is still stored, as part of the JSON pair.
     */
    fun saveCurrentOpenFileName(sessionId: String?, currentFileName: String): Completable {
        return Completable.fromAction {
            sharedPreferences.edit()
                .apply {
                    putString(
                        LAST_OPENED_FILE_KEY,
                        gson.toJson(Pair(sessionId, currentFileName))
                    )
                    // commit() writes to disk before returning, so this Completable finishes only
                    // after the write; the other writes use apply(), which finishes in the
                    // background.
                    commit()
                }
        }
    }

    fun getOpenedFileName(): Single<Pair<String, String>> {
        return Single.fromCallable {
            // If nothing was saved, the default JSON gives back a pair of two empty strings
            // instead of an error.
            val sessionIdWithFileJson: String? = sharedPreferences.getString(
                LAST_OPENED_FILE_KEY,
                gson.toJson(Pair("", ""))
            )
            val sessionIdWithFilePair: Pair<String, String> =
                Gson().fromJson(
                    sessionIdWithFileJson,
                    object : TypeToken<Pair<String, String>>() {}.type
                )
            sessionIdWithFilePair
        }
    }

    fun removeOpenedFileName(): Completable {
        return Completable.fromAction {
            sharedPreferences.edit().apply {
                remove(LAST_OPENED_FILE_KEY)
                // Inside this block apply() is the editor's own asynchronous write, so the
                // Completable can complete before the key is gone from disk.
                apply()
            }
        }
    }

    /**
     * A null or empty sessionId completes at once and stores nothing.
     */
    fun saveNotUploadedFile(file: File, sessionId: String?): Completable {
        return Completable.create { emitter ->
            if (sessionId.isNullOrEmpty()) {
                emitter.onComplete()
            } else {

                try {
                    // If the stored list can't be read, this returns an empty list, so the write
                    // below replaces the stored list with only the new entry.
                    getNotUploadedFilesInternally().apply {
                        add(Pair(sessionId, file))
                    }.also { sessionWithFileList ->
                        val sessionWithFileListJson = gson.toJson(sessionWithFileList)
                        sharedPreferences.edit().apply {
                            putString(NOT_UPLOADED_FILES_KEY, sessionWithFileListJson)
                            apply()
                        }
                    }
                    emitter.onComplete()
                } catch (error: Throwable) {
                    emitter.onError(error)
                }
            }
        }
    }

    fun getNotUploadedFiles(): Single<java.util.ArrayList<Pair<String, File>>> {
        return Single.create { emitter ->
            try {
                val sessionWithFileListJson: String? = sharedPreferences.getString(
                    NOT_UPLOADED_FILES_KEY,
                    Gson().toJson(arrayListOf<Pair<String, File>>())
                )
                val sessionWithFileList: ArrayList<Pair<String, File>> = Gson().fromJson(
                    sessionWithFileListJson,
                    object : TypeToken<ArrayList<Pair<String, File>>>() {}.type
                )

                // Entries whose file no longer exists are left out of the result but stay in
                // storage.
                emitter.onSuccess(sessionWithFileList.filter { it.second.exists() }
                    .toCollection(arrayListOf()))

            } catch (error: Throwable) {
                emitter.onError(error)
            }
        }
    }

    /**
     * Unlike getNotUploadedFiles, read or parse errors are logged and turned into an empty list
     * rather than passed to the caller.
     */
    private fun getNotUploadedFilesInternally(): ArrayList<Pair<String, File>> {
        try {
            val sessionWithFileListJson: String? = sharedPreferences.getString(
                NOT_UPLOADED_FILES_KEY,
                Gson().toJson(arrayListOf<Pair<String, File>>())
            )
            val notUploadedFilesList: ArrayList<Pair<String, File>> = Gson().fromJson(
                sessionWithFileListJson,
                object : TypeToken<ArrayList<Pair<String, File>>>() {}.type
            )


            return notUploadedFilesList
        } catch (error: Throwable) {
            // failed to read the not uploaded files
            try {
                Timber.e(error)
            } catch (ignore: Throwable) {
            }
            return arrayListOf()
        }
    }

    fun removeUploadedFile(fileWithSessionID: Pair<String, File>): Completable {
        return Completable.fromAction {
            val sessionWithFileListJson: String? = sharedPreferences.getString(
                NOT_UPLOADED_FILES_KEY,
                Gson().toJson(arrayListOf<Pair<String, File>>())
            )
            val sessionWithFileList: ArrayList<Pair<String, File>> = Gson().fromJson(
                sessionWithFileListJson,
                object : TypeToken<ArrayList<Pair<String, File>>>() {}.type
            )
            // Entries are matched by session id only. With entries ("a", x.log) and ("a", y.log),
            // removing ("a", y.log) removes the first entry, x.log.
            val index = sessionWithFileList.indexOfFirst {
                it.first == fileWithSessionID.first
            }
            if (index >= 0) sessionWithFileList.removeAt(index)
            // The list is written back even when no entry matched.
            saveSessionWithFileList(sessionWithFileList)
        }
    }

    private fun saveSessionWithFileList(sessionWithFileList: ArrayList<Pair<String, File>>) {
        val json = gson.toJson(sessionWithFileList)
        sharedPreferences.edit().apply {
            putString(
                NOT_UPLOADED_FILES_KEY, json
            )
            apply()
        }
    }
}
