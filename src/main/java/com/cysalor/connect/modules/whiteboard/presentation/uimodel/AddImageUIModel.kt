/*
 * Describes placing a bitmap at an x/y position as a DrawEntity, so adding an image travels with
 * the other draw actions.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import android.graphics.Bitmap
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType

data class AddImageUIModel(
    val xPos: Float,
    val yPos: Float,
    val image: Bitmap,
    override val actionType: DrawActionType
) : DrawEntity()
