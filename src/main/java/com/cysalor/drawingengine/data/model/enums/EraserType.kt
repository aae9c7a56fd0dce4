/*
 * Eraser modes; ALL is the only one defined.
 */
package com.cysalor.drawingengine.data.model.enums

enum class EraserType {
    ALL
}
