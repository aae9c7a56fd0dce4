package com.cysalor.rxdownloadmanger.models

import com.cysalor.rxdownloadmanger.IDownloadManger

/**
 * progressPercentage runs 0..100 (it stays 0 while the size is unknown); filePath is the item's file,
 * empty while the item is NA.
 */
data class DownloadEvent(
    val status: IDownloadManger.Status,
    val progressPercentage: Int,
    val filePath: String
)
