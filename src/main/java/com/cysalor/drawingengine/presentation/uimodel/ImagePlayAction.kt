/*
 * Bitmap action placed at x, y and tagged IMAGE, so isImage() is true; size is optional.
 */
package com.cysalor.drawingengine.presentation.uimodel

import android.graphics.Bitmap

data class ImagePlayAction(
    override val id: Int,
    val x: Float,
    val y: Float,
    val image: Bitmap,
    val size: ImagePlaySize? = null
): PlayAction() {
    override val type: String = IMAGE
}
