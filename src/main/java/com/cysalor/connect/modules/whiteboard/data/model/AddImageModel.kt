/*
 * Draw action that adds an image; a defaults to the ADD_IMAGE type code, and st holds the sent
 * time.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class AddImageModel(
    override val id: Int,
    override val a: Int = DrawActionType.ADD_IMAGE.type,
    val i: ImageModel,
    val st: Long // sent time
) : DrawModel()
