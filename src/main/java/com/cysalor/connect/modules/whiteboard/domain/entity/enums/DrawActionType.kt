/*
 * Gives each whiteboard draw action a fixed integer code, starting at 1.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.enums

enum class DrawActionType(val type: Int){
    CREATE_SHAPE(1),
    CLEAR_ALL(2),
    ADD_IMAGE(3)
}
