/*
 * Holds an image's name, integer width and height, and float position.
 */
package com.cysalor.connect.modules.whiteboard.data.model

data class ImageModel(
    val n: String,
    val w: Int,
    val h: Int,
    val x: Float,
    val y: Float
)
