/*
 * Drawing view width and height plus one extra height difference.
 */
package com.cysalor.drawingengine.data.model

data class ViewSize(val width: Int, val height: Int,
                    val differenceHeightBetweenToolsAndDrawView: Int)
