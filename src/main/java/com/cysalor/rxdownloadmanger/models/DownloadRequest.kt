/*
 * A download's source URL, target file and the ID tracking it.
 */
package com.cysalor.rxdownloadmanger.models

import java.io.File

data class DownloadRequest(
    val url: String,
    val itemFile: File,
    val itemID: String
)
