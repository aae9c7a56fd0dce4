/*
 * Draw action of the CLEAR_ALL type that carries only an id and its sent time.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class ClearAllModel(
    override val id: Int,
    override val a: Int = DrawActionType.CLEAR_ALL.type,
    val st: Long // sent time
) : DrawModel()
