/*
 * Bundles the last clear id with height and width; omitted arguments default videoDuration to 0
 * and platform to "android".
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.params

data class DrawingParam(
    val lastClearId: Int,
    val height: Int,
    val width: Int,
    val videoDuration: Long = 0L,
    val platform: String? = "android",
)
