/*
 * Draw command that places a named image of a given width and height at an x/y position.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

/**
 * time is a var defaulting to 0, so it can be set after construction.
 */
data class AddImageEntity(
    override val actionType: DrawActionType = DrawActionType.ADD_IMAGE,
    val imageWidth: Int,
    val imageHeight: Int,
    val xPos: Float,
    val yPos: Float,
    val imageName: String,
    var time: Long = 0
) : DrawEntity()
