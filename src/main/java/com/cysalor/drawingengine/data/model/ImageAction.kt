/*
 * Recorded image placement at x, y, typed as IMAGE.
 */
package com.cysalor.drawingengine.data.model

class ImageAction(
    override val id: Int,
    val x: Float,
    val y: Float
) : DrawAction() {
    override val type = DrawAction.IMAGE
}
