package com.cysalor.rxdownloadmanger

import android.content.Context
import com.cysalor.rxdownloadmanger.IDownloadManger.Status
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader
import com.cysalor.rxdownloadmanger.models.DownloadEvent
import com.cysalor.rxdownloadmanger.models.DownloadRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps each item's latest DownloadEvent and hands the downloads to the downloader; its streams
 * apply the given backpressure strategy.
 */
class NDownloadManger(
    context: Context,
    private val downloader: SerialDownloader,
    private val backpressureStrategy: BackpressureStrategy
) : IDownloadManger {

    private val items = ConcurrentHashMap<String, BehaviorSubject<DownloadEvent>>()

    private fun item(id: String) =
        items.computeIfAbsent(id) { BehaviorSubject.createDefault(DownloadEvent(Status.NA, 0, "")) }

    override fun start(request: DownloadRequest): Single<String> = Single.fromCallable {
        val item = item(request.itemID)
        synchronized(item) {
            if (item.value!!.status.isTerminated()) {
                item.onNext(DownloadEvent(Status.QUEUED, 0, request.itemFile.absolutePath))
                // Events go to this item even after a remove, so a newer start of the same ID never
                // sees them.
                downloader.download(request) { event -> synchronized(item) { item.onNext(event) } }
            }
        }
        request.itemID
    }

    override fun stop(id: String) = downloader.cancel(id)

    override fun remove(id: String) {
        stop(id)
        items.remove(id)
    }

    override fun getObservableItem(id: String): Flowable<DownloadEvent> =
        item(id)
            .takeUntil { it.status.isTerminated() && it.status != Status.NA }
            .toFlowable(backpressureStrategy)
}
