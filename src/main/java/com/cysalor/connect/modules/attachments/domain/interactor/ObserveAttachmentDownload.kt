/*
 * Streams download events for a session ID from the download manager; PrepareSessionAttachment
 * subscribes only after starting the download and maps each event's status to an attachment state.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.rxdownloadmanger.IDownloadManger
import com.cysalor.rxdownloadmanger.models.DownloadEvent

import io.reactivex.Flowable

import javax.inject.Inject

class ObserveAttachmentDownload @Inject constructor(private val repository: IDownloadManger) :
    FlowableUseCase<String, DownloadEvent>() {
    override fun build(params: String): Flowable<DownloadEvent> {
        return repository.getObservableItem(params)
    }
}
