/*
 * Gives the down, move and up touch phases integer codes 1 to 3.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.enums

enum class TouchType(val type: Int){
    DOWN(1),
    MOVE(2),
    UP(3),
}
