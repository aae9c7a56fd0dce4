/*
 * Turns a session ID into a stream of AttachmentState values that covers URL lookup, download,
 * extraction and saving of its attachment. Whether the session has an attachment and whether it is
 * already downloaded are checked together first. A full run emits GettingDownloadURL, one
 * Downloading per progress event, UnZipping, then Ready; a failed download ends with
 * FailedToDownload, and a failed extraction ends with FailedToExtractFiles.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.base.domain.interactor.FlowableUseCase
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.rxdownloadmanger.IDownloadManger
import com.cysalor.rxdownloadmanger.models.DownloadEvent

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import javax.inject.Inject

class PrepareSessionAttachment @Inject constructor(
    private val isSessionHasAttachment: IsSessionHasAttachment,
    private val getAttachmentDownloadUrl: GetAttachmentDownloadUrl,
    private val downloadAttachment: DownloadAttachment,
    private val observeAttachmentDownload: ObserveAttachmentDownload,
    private val extractAttachmentFiles: ExtractAttachmentFiles,
    private val saveAttachmentPath: SaveAttachmentPath,
    private val clearFailedDownloadData: ClearFailedDownloadStatus,
    private val isSessionAttachmentsDownloaded: IsSessionAttachmentsDownloaded
) : FlowableUseCase<String, AttachmentState>() {

    override fun build(sessionID: String): Flowable<AttachmentState> {
        return isSessionHasAttachment
            .build(sessionID)
            .zipWith(isSessionAttachmentsDownloaded.build(sessionID), BiFunction { hasAttachment: Boolean, isDownloaded: Boolean -> Pair(hasAttachment, isDownloaded) })
            .flatMapPublisher {
                // Cases: (true, false) downloads; (false, any) and (true, true) emit a single
                // Ready, so a session without an attachment is also reported as Ready.
                if (it.first && !it.second) {
                    prepareAttachment(sessionID)
                } else {
                    Flowable.just(AttachmentState.Ready)
                }
            }

    }

    private fun prepareAttachment(
        sessionID: String
    ): Flowable<AttachmentState> {
        return getAttachmentDownloadUrl
            .build(sessionID)
            .toFlowable()
            .flatMapCompletable { url ->
                CysalorLogger.error(LogSource.SESSIONS, "startDownloadAttachment", debugInfo = url)
                // The download call's element is discarded because only its completion matters,
                // and the deferred observation subscribes only after this completes.
                downloadAttachment
                    .build(AttachmentDownloadParam(url, sessionID))
                    .ignoreElement()
            }
            .andThen(Flowable.defer { observeAttachmentDownload.build(sessionID) })
            .flatMap {
                // NA counts as non-terminal here, so an NA event is reported as Downloading rather
                // than being treated as a failure.
                if (it.status.isTerminated() && it.status != IDownloadManger.Status.NA) {
                    if (it.status == IDownloadManger.Status.FINISHED) {
                        startExtraction(it, sessionID)
                    } else {
                        CysalorLogger.error(LogSource.SESSIONS, "clearFailedDownloadAttachment", debugInfo = it.toString())
                        // Any other terminal status runs the clean-up before failing, so the error
                        // reaches subscribers only after the clean-up completes.
                        clearFailedDownloadData
                            .build(sessionID)
                            .andThen(Flowable.error(FailedToDownload))
                    }
                } else {
                    CysalorLogger.error(LogSource.SESSIONS, "downloadAttachment", debugInfo = it.toString())
                    // The cast widens the branch type so that every branch unifies as
                    // Flowable<AttachmentState>.
                    Flowable.just(AttachmentState.Downloading(it) as AttachmentState)
                }
            }
            .startWith(Flowable.just(AttachmentState.GettingDownloadURL as AttachmentState))
    }

    /**
     * UnZipping is emitted before extraction is subscribed; only extraction errors become
     * FailedToExtractFiles, because the wrapping sits before the save step.
     */
    private fun startExtraction(event: DownloadEvent, sessionID: String): Flowable<AttachmentState> {
        return extractAttachmentFiles
            .build(ExtractAttachmentParam(sessionID, event.filePath))
            .onErrorResumeNext { err -> Single.error(FailedToExtractFiles(err)) }
            .flatMapCompletable {
                saveAttachmentPath.build(AttachmentPathParam(sessionID, it))
            }
            .andThen(Flowable.just<AttachmentState>(AttachmentState.Ready))
            .startWith(Flowable.just<AttachmentState>(AttachmentState.UnZipping))

    }
}
