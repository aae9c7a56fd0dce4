package com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper

import android.graphics.Bitmap
import com.cysalor.connect.R
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CreateShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.PointEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawActionType
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.AddImageUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.SessionStatus
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentOnlineStatusUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentUIStatus
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIStatus
import com.cysalor.drawingengine.data.model.PointDraw
import com.cysalor.drawingengine.presentation.uimodel.PathPlayAction

/**
 * An offline student always maps to MUTE. An online student with no action also falls back to
 * MUTE.
 */
fun StudentUIStatus.mapToUIModel(): StudentOnlineStatusUIModel {
    return StudentOnlineStatusUIModel(
        studentName = this.name,
        studentId = this.id,
        action = if (isOnline) this.action?.actionEntity?.type ?: StudentActionType.MUTE else StudentActionType.MUTE,
        status = if (isOnline) {
            R.drawable.shape_student_online_stuatus
        } else {
            R.drawable.shape_student_offline_status
        },
        actionIcon = when(this.action?.actionEntity?.type) {
            StudentActionType.UN_MUTE, StudentActionType.STUDENT_UN_MUTE_HIMSELF,
            StudentActionType.STUDENT_MUTE_HIMSELF -> R.drawable.ic_mute_student
            StudentActionType.RAISE_HAND -> R.drawable.ic_hand
            else -> null
        },
        isError = action?.actionEntity?.isError ?: false,
        isDisconnected = !isOnline
    )
}

/**
 * The loader covers both the Starting and Ending transitions. Touch is disabled whenever the
 * students list is disabled.
 */
fun WhiteboardUIStatus.mapToUIModel(studentsStatusUpdated: Boolean): WhiteboardUIModel = WhiteboardUIModel(
        showLoaderOnView = sessionStatus in arrayOf(SessionStatus.Starting, SessionStatus.Ending),
        disableViewContentTouch = !studentsListEnabled,
        expandContent = studentsListEnabled,
        micMuted = micMuted,
        expandList = studentsStatusUpdated,
        studentsStatus = studentsStatus.map { it.mapToUIModel() },
        millicastError = if (this.milliCastConnectionError) "MilliCast connection error" else null ,
        sendActionErrorMsgOverlaying = if (this.actionError) "Send action error" else null,
        showReconnectedView = sessionStatus == SessionStatus.TemporaryDisconnected
    )

/**
 * Points are copied into a new mutable list, and typeOfDrawing is passed through as the eraser
 * type.
 */
fun CreateShapeEntity.toUiModel() = PathPlayAction(
    color = color,
    strokeWidth = this.strokeWidth,
    eraserType = this.typeOfDrawing,
    points = this.point.map { it.toUiModel() }.toMutableList()
)

fun PointEntity.toUiModel() = PointDraw(xPosition,yPosition)

/**
 * The action type is always ADD_IMAGE. The bitmap is supplied by the caller and is not read from
 * the entity.
 */
fun AddImageEntity.toUIModel(image : Bitmap)  = AddImageUIModel(
    xPos,yPos,image, DrawActionType.ADD_IMAGE
)
