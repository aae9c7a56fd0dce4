/*
 * Pairs drawing width and height; width comes first, unlike in DrawingParam.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.params

data class DrawingSize(val drawingWidth: Int, val drawingHeight: Int)
