/*
 * Base for recorded drawing actions; isPath and isImage compare type against the two constants.
 */
package com.cysalor.drawingengine.data.model

abstract class DrawAction {
    abstract val id: Int
    abstract val type: String

    companion object {
        const val PATH = "PATH"
        const val IMAGE = "IMAGE"
    }

    fun isPath() = type == PATH

    fun isImage() = type == IMAGE
}
