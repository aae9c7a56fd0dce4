/*
 * Downloads files one after another: download records a Download under its item ID and queues it
 * on a single thread; cancel takes it out of the map and stops it, whether waiting or running.
 * Each Download checks the network constraint, streams the response to its file and reports
 * DOWNLOADING, FINISHED, FAILED or CANCELLED through its callback.
 */
package com.cysalor.rxdownloadmanger.downloaders

import android.content.Context
import androidx.work.NetworkType
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.rxdownloadmanger.IDownloadManger.Status
import com.cysalor.rxdownloadmanger.models.DownloadEvent
import com.cysalor.rxdownloadmanger.models.DownloadRequest
import com.cysalor.rxdownloadmanger.utils.connectivityManager
import com.cysalor.rxdownloadmanger.utils.isNetworkAvailable
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Runs one download at a time, in the order queued, on its own thread. A download whose network
 * constraint is not met when its turn comes fails instead of waiting.
 */
class SerialDownloader(private val context: Context, private val networkType: NetworkType) {

    /**
     * A single thread makes downloads run strictly in queue order; as a daemon it does not keep
     * the process alive.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "SerialDownloader").apply { isDaemon = true } }
    /**
     * Its BackendOverrideInterceptor sends every download to the overriding backend when that
     * property is set.
     */
    private val client by lazy { OkHttpClient.Builder().addInterceptor(BackendOverrideInterceptor()).build() }
    /**
     * The latest Download of each item ID, so cancel can reach it whether queued or running.
     */
    private val downloads = ConcurrentHashMap<String, Download>()

    /**
     * Queues the request; onEvent gets DOWNLOADING progress, then FINISHED, FAILED or CANCELLED.
     */
    fun download(request: DownloadRequest, onEvent: (DownloadEvent) -> Unit) {
        val download = Download(request, onEvent)
        // Starting the same ID again replaces the entry, so a later cancel reaches only the newest
        // download.
        downloads[request.itemID] = download
        executor.execute(download)
    }

    fun cancel(itemID: String) {
        // Removing first makes a second cancel of the same ID do nothing.
        downloads.remove(itemID)?.cancel()
    }

    @Suppress("DEPRECATION")
    private fun isConstraintMet(): Boolean {
        val manager = context.connectivityManager()
        return when (networkType) {
            NetworkType.NOT_REQUIRED -> true
            NetworkType.UNMETERED -> context.isNetworkAvailable() && !manager.isActiveNetworkMetered
            NetworkType.METERED -> context.isNetworkAvailable() && manager.isActiveNetworkMetered
            NetworkType.NOT_ROAMING -> context.isNetworkAvailable() && manager.activeNetworkInfo?.isRoaming == false
            else -> context.isNetworkAvailable()
        }
    }

    private inner class Download(
        private val request: DownloadRequest,
        private val onEvent: (DownloadEvent) -> Unit
    ) : Runnable {
        private var started = false
        /**
         * Volatile because cancel sets these on the caller's thread while run reads them on the
         * executor thread.
         */
        @Volatile private var cancelled = false
        @Volatile private var call: Call? = null

        private fun report(status: Status, progress: Int) =
            onEvent(DownloadEvent(status, progress, request.itemFile.absolutePath))

        fun cancel() {
            // A download still waiting in the queue is reported here; a running one by its own thread.
            val waiting = synchronized(this) {
                cancelled = true
                !started
            }
            // Cancelling the call makes a blocked execute or read throw, ending the loop below.
            call?.cancel()
            if (waiting) {
                request.itemFile.delete()
                report(Status.CANCELLED, 0)
            }
        }

        override fun run() {
            synchronized(this) {
                // Cancel already reported this download, so it ends without another event.
                if (cancelled) return
                started = true
            }
            try {
                if (!isConstraintMet()) throw IOException("network $networkType not available")
                val newCall = client.newCall(Request.Builder().url(request.url).build()).also { call = it }
                // Covers a cancel that came after started was set but before call was: its
                // call?.cancel found null, so the new call is cancelled here and execute throws.
                if (cancelled) newCall.cancel()
                newCall.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
                    val body = response.body!!
                    // Is -1 when the server sends no length, which keeps every percentage at 0.
                    val total = body.contentLength()
                    var done = 0L
                    var progress = 0
                    report(Status.DOWNLOADING, progress)
                    request.itemFile.parentFile?.mkdirs()
                    request.itemFile.outputStream().use { output ->
                        val input = body.byteStream()
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        while (true) {
                            val count = input.read(buffer)
                            if (count == -1) break
                            // Checked after each read, so a cancel stops writing within one
                            // buffer.
                            if (cancelled) throw IOException("cancelled")
                            output.write(buffer, 0, count)
                            done += count
                            // For a 2,000,000-byte body with 500,000 written, this gives 500,000 *
                            // 100 / 2,000,000 = 25.
                            val percentage = if (total > 0) (done * 100 / total).toInt() else 0
                            // Reports only when the whole percentage changes, not once per buffer.
                            if (percentage != progress) {
                                progress = percentage
                                report(Status.DOWNLOADING, progress)
                            }
                        }
                    }
                }
                // Reports 100 even when the size was unknown and progress stayed at 0.
                report(Status.FINISHED, 100)
            } catch (e: Exception) {
                // Removes the partial file on any failure; the cancelled flag decides between
                // CANCELLED and FAILED.
                request.itemFile.delete()
                report(if (cancelled) Status.CANCELLED else Status.FAILED, 0)
            } finally {
                // Removes the entry only if it is still this download, so a newer start of the
                // same ID stays cancellable.
                downloads.remove(request.itemID, this)
            }
        }
    }
}
