/*
 * Plain x, y coordinate pair for drawing positions.
 */
package com.cysalor.drawingengine.data.model

data class PointDraw(val xPos: Float, val yPos: Float)
