/*
 * Draw command tagged CLEAR_ALL, carrying only a mutable time that defaults to 0.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class ClearAllEntity(
    override val actionType: DrawActionType = DrawActionType.CLEAR_ALL,
    var time: Long = 0
) : DrawEntity()
