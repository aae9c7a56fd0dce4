/*
 * Maps whiteboard domain entities and session status into screen and drawing-engine models.
 * WhiteboardUIStatus.mapToUIModel runs each student through StudentUIStatus.mapToUIModel to build
 * the status list. The shape, point and image mappers produce PathPlayAction, PointDraw and
 * AddImageUIModel for the drawing engine.
 */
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

fun StudentUIStatus.mapToUIModel(): StudentOnlineStatusUIModel {
    // An offline student, or an online student with no action or action type, always gets MUTE as
    // the action. showActionErrorView is false when there is no action.
    return StudentOnlineStatusUIModel(
        studentName = this.name,
        studentId = this.id,
        action = if (isOnline) this.action?.actionEntity?.type ?: StudentActionType.MUTE else StudentActionType.MUTE,
        statusDrawable = if (isOnline) {
            R.drawable.shape_student_online_stuatus
        } else {
            R.drawable.shape_student_offline_status
        },
        studentActionDrawable = when(this.action?.actionEntity?.type) {
            // This choice ignores isOnline, so an offline student's last action still selects an
            // icon. UN_MUTE and both self mute and unmute types share ic_mute_student. Any other
            // type, or a null action, gives no icon.
            StudentActionType.UN_MUTE, StudentActionType.STUDENT_UN_MUTE_HIMSELF,
            StudentActionType.STUDENT_MUTE_HIMSELF -> R.drawable.ic_mute_student
            StudentActionType.RAISE_HAND -> R.drawable.ic_hand
            else -> null
        },
        showActionErrorView = action?.actionEntity?.isError ?: false,
        hideMicFromOfflineStudent = !isOnline
    )
}

/**
 * The loader covers both the Starting and Ending transitions. The students list and its chat show
 * while the students list is enabled.
 */
fun WhiteboardUIStatus.mapToUIModel(studentsStatusUpdated: Boolean): WhiteboardUIModel = WhiteboardUIModel(
        showLoading = sessionStatus in arrayOf(SessionStatus.Starting, SessionStatus.Ending),
        showStudentsList = studentsListEnabled,
        showChat = studentsListEnabled,
        showMicMuted = micMuted,
        updateStudentsStatus = studentsStatusUpdated,
        studentsStatus = studentsStatus.map { it.mapToUIModel() },
        milliCastConnectionError = if (this.milliCastConnectionError) "MilliCast connection error" else null ,
        actionError = if (this.actionError) "Send action error" else null,
        toggleConnectionInterruptedError = sessionStatus == SessionStatus.TemporaryDisconnected
    )

/**
 * id is always 0. The stroke width becomes a Float and typeOfDrawing is passed as eraserType.
 * Points are copied into a new mutable list in their original order.
 */
fun CreateShapeEntity.toUiModel() = PathPlayAction(
    id = 0,
    color = color,
    strokeWidth = this.strokeWidth.toFloat(),
    eraserType = this.typeOfDrawing,
    points = this.point.map { it.toUiModel() }.toMutableList()
)

/**
 * Arguments are positional: x first, then y.
 */
fun PointEntity.toUiModel() = PointDraw(xPosition,yPosition)

/**
 * The caller supplies the bitmap. The action type is always ADD_IMAGE, and the coordinates are
 * passed positionally as x and then y.
 */
fun AddImageEntity.toUIModel(image : Bitmap)  = AddImageUIModel(
    xPos,yPos,image, DrawActionType.ADD_IMAGE
)
