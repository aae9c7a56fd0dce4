package com.cysalor.rxdownloadmanger

import com.cysalor.rxdownloadmanger.models.DownloadEvent
import com.cysalor.rxdownloadmanger.models.DownloadRequest
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Downloads files keyed by an item ID. An item moves NA → QUEUED → DOWNLOADING → FINISHED, or ends
 * FAILED (network or HTTP error) or CANCELLED (stop); remove brings it back to NA.
 */
interface IDownloadManger {

    /**
     * Queues the request and emits its item ID. An item already queued or downloading is left as it is.
     */
    fun start(request: DownloadRequest): Single<String>

    /**
     * Cancels the item's download, deletes its partial file and marks it CANCELLED.
     */
    fun stop(id: String)

    /**
     * Stops the item and forgets its status, so it reads NA again.
     */
    fun remove(id: String)

    /**
     * The item's current event, then each change; completes after FINISHED, FAILED or CANCELLED.
     */
    fun getObservableItem(id: String): Flowable<DownloadEvent>

    enum class Status {
        NA, QUEUED, DOWNLOADING, FINISHED, FAILED, CANCELLED;

        /**
         * True when no download of the item is queued or running.
         */
        fun isTerminated() = this != QUEUED && this != DOWNLOADING
    }
}
