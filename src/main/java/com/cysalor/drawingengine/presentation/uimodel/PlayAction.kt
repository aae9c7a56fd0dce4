/*
 * Base for actions: subclasses supply a type string, which isPath and isImage compare against the
 * PATH and IMAGE constants.
 */
package com.cysalor.drawingengine.presentation.uimodel

abstract class PlayAction {
    abstract val id: Int
    abstract val type: String

    fun isPath() = (type == PATH)
    fun isImage() = (type == IMAGE)

    companion object {
        const val PATH = "PATH"
        const val IMAGE = "IMAGE"
    }
}
