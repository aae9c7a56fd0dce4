/*
 * Common base for draw actions, where every subclass supplies an id and an action type code a.
 */
package com.cysalor.connect.modules.whiteboard.data.model

abstract class DrawModel {
    abstract val id: Int
    abstract val a: Int
}
