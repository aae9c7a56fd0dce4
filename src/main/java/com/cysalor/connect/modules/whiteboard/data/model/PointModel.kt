/*
 * Stroke point with x, y and a Long t; the mapper rounds x and y to one decimal.
 */
package com.cysalor.connect.modules.whiteboard.data.model

data class PointModel(
    val x: Float,
    val y: Float,
    val t: Long
)
