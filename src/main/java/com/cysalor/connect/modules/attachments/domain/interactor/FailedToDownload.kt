/*
 * A single shared error, emitted when an attachment download ends unsuccessfully.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.core.domian.DomainException

object FailedToDownload: DomainException("Failed to download file")
