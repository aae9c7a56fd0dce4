/*
 * Base for draw commands; every concrete subclass must supply its actionType.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

abstract class DrawEntity {
    abstract val actionType: DrawActionType
}
