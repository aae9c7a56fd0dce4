/*
 * Tags the pen and eraser drawing tools with integer codes 1 and 2.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.enums

enum class DrawingType(val type: Int) {
    PEN(1),
    ERASER(2),
}
