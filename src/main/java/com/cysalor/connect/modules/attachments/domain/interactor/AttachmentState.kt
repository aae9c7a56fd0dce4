/*
 * Sealed set of attachment states: fetching the URL, downloading, unzipping and ready; only
 * Downloading carries data, the download manager's event.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.rxdownloadmanger.models.DownloadEvent

sealed class AttachmentState {

  object GettingDownloadURL : AttachmentState()
  class Downloading(val event: DownloadEvent) : AttachmentState()
  object UnZipping : AttachmentState()
  object Ready : AttachmentState()

}
