/*
 * Integer width and height that an ImagePlayAction may carry as its optional size.
 */
package com.cysalor.drawingengine.presentation.uimodel

data class ImagePlaySize(
    val width: Int,
    val height: Int
)
