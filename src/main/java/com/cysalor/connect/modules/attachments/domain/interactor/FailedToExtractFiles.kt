/*
 * Error that wraps the optional cause thrown while extracting a downloaded attachment archive.
 */
package com.cysalor.connect.modules.attachments.domain.interactor

import com.cysalor.connect.core.domian.DomainException

class FailedToExtractFiles(error: Throwable? = null) :
    DomainException("Failed to get extract files", error)
