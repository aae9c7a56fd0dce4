/*
 * Translates whiteboard data between domain entities and compact models. This covers shapes and
 * their points, clear-all and image actions, student actions, connection codes and invited-student
 * status. Outgoing conversions take an action id and round coordinates to one decimal. Incoming
 * image models are scaled by a factor derived from DrawingSize. Unknown student-action codes fall
 * back to MUTE, and unknown connection codes fall back to UNKNOWN.
 */
package com.cysalor.connect.modules.whiteboard.data.model.mapper

import com.cysalor.connect.core.extension.convertColor
import com.cysalor.connect.modules.whiteboard.data.model.ActionModel
import com.cysalor.connect.modules.whiteboard.data.model.AddImageModel
import com.cysalor.connect.modules.whiteboard.data.model.ClearAllModel
import com.cysalor.connect.modules.whiteboard.data.model.CreateShapeModel
import com.cysalor.connect.modules.whiteboard.data.model.ImageModel
import com.cysalor.connect.modules.whiteboard.data.model.InvitedStudentStatusModel
import com.cysalor.connect.modules.whiteboard.data.model.PointModel
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CreateShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.PointEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.SendShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.StudentOnlineStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.DrawingType
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.TouchType
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.cysalor.drawingengine.extention.parseColor
import kotlin.math.roundToInt

/**
 * Any non-null typeOfDrawing is sent as ERASER and null as PEN. The points are taken as given
 * rather than rebuilt from the entity, so their rounding depends on how they were converted.
 */
fun SendShapeEntity.toModel(
    actionId: Int,
    points: List<PointModel>
): CreateShapeModel {
    return CreateShapeModel(
        id = actionId,
        c = color.convertColor(),
        s = strokeWidth,
        t = (if (typeOfDrawing == null) DrawingType.PEN else DrawingType.ERASER).type,
        p = points,
        st = startTime,
        et = endTime
    )
}

/**
 * An ERASER type code becomes EraserType.ALL, and any other code becomes null, which means pen.
 * Every point passes through PointModel.toModel, and the start and end times are not carried over.
 */
fun CreateShapeModel.toEntity(): CreateShapeEntity {
    return CreateShapeEntity(
        point = p.map { it.toModel() },
        strokeWidth = s,
        color = c.parseColor(),
        typeOfDrawing = if (t == DrawingType.ERASER.type) EraserType.ALL else null
    )
}

/**
 * Rounds both coordinates to one decimal, so 12.345 becomes 12.3. The touch type is dropped.
 */
fun PointEntity.toModel(): PointModel {
    return PointModel(
        x = xPosition.roundPosition(),
        y = yPosition.roundPosition(),
        t = time
    )
}

/**
 * Every incoming point gets TouchType.UP because the model carries no touch type. Its time t is
 * not kept.
 */
fun PointModel.toModel(): PointEntity {
    return PointEntity(
        touchType = TouchType.UP,
        xPosition = x,
        yPosition = y
    )
}

fun ClearAllEntity.toModel(actionId: Int): ClearAllModel {
    return ClearAllModel(
        id = actionId,
        st = time
    )
}

/**
 * Width, height, x and y are all multiplied by the single factor from getScreenPercentage. Sizes
 * are truncated to Int, so a width of 101 at factor 0.5 becomes 50.
 */
fun AddImageModel.toEntity(drawingSize: DrawingSize): AddImageEntity {
    val percentage = getScreenPercentage(drawingSize, drawingSize.drawingWidth, drawingSize.drawingHeight)
    return AddImageEntity(
        imageWidth = getSize(i.w, percentage),
        imageHeight = getSize(i.h, percentage),
        xPos = getXPosition(percentage, i.x),
        yPos = getYPosition(percentage, i.y),
        imageName = i.n
    )
}

/**
 * Returns the smaller of the two ratios so that one factor suits both dimensions; for example,
 * ratios 0.5 and 0.8 give 0.5.
 */
private fun getScreenPercentage(drawingSize: DrawingSize, screenWidth: Int, screenHeight: Int): Float {
    val width = drawingSize.drawingWidth.toFloat() / screenWidth.toFloat()
    val height = drawingSize.drawingHeight.toFloat() / screenHeight.toFloat()
    return if (width < height) {
        width
    } else {
        height
    }
}

/**
 * toInt truncates toward zero, so 99 * 0.5 = 49.5 gives 49.
 */
private fun getSize(w: Int, percentage: Float): Int {
    return (w * percentage).toInt()
}

private fun getXPosition(percentage: Float, x: Float): Float {
    return x * percentage
}

private fun getYPosition(percentage: Float, y: Float): Float {
    return y * percentage
}

/**
 * Rounds the position to one decimal but sends width and height unchanged. The model's st comes
 * from the entity's time.
 */
fun AddImageEntity.toModel(actionId: Int): AddImageModel {
    return AddImageModel(
        id = actionId,
        i = ImageModel(
            n = imageName,
            w = imageWidth,
            h = imageHeight,
            x = xPos.roundPosition(),
            y = yPos.roundPosition()
        ),
        st = time
    )
}

fun ActionEntity.toModel(): ActionModel {
    return ActionModel(
        action = type.type,
        studentId = studentId,
        studentName = studentName
    )
}

/**
 * Any code not listed maps to MUTE. studentId is taken from the argument rather than the model,
 * and time is stamped with the current clock instead of being read from the model.
 */
fun ActionModel.mapToEntity(studentId: String): ActionEntity {
    return ActionEntity(
        type = when (action) {
            StudentActionType.RAISE_HAND.type -> StudentActionType.RAISE_HAND
            StudentActionType.UN_MUTE.type -> StudentActionType.UN_MUTE
            StudentActionType.ACTIVE_STUDENT.type -> StudentActionType.ACTIVE_STUDENT
            StudentActionType.INACTIVE_STUDENT.type -> StudentActionType.INACTIVE_STUDENT
            //Mute student from mobile
            StudentActionType.STUDENT_MUTE_HIMSELF.type -> StudentActionType.STUDENT_MUTE_HIMSELF
            StudentActionType.STUDENT_UN_MUTE_HIMSELF.type -> StudentActionType.STUDENT_UN_MUTE_HIMSELF
            else -> StudentActionType.MUTE
        },
        studentId = studentId,
        studentName = this.studentName,
        time = System.currentTimeMillis()
    )
}

/**
 * Multiplies by ten, rounds to the nearest Int and divides back. For example, 3.14 becomes 3.1 and
 * 3.16 becomes 3.2.
 */
private fun Float.roundPosition(): Float = ((this * 10.0).roundToInt() / 10.0).toFloat()

/**
 * Any code other than the CONNECTED, RECONNECTING or ABORTED status values becomes UNKNOWN instead
 * of failing.
 */
fun Int.mapToConnectionStatus(): ConnectionStatus = when (this) {
    ConnectionStatus.CONNECTED.status -> ConnectionStatus.CONNECTED
    ConnectionStatus.RECONNECTING.status -> ConnectionStatus.RECONNECTING
    ConnectionStatus.ABORTED.status -> ConnectionStatus.ABORTED
    else -> ConnectionStatus.UNKNOWN
}

/**
 * Name and stringified id are passed positionally, while classId and classTitle are not carried
 * into the entity.
 */
fun InvitedStudentStatusModel.toEntity() = StudentOnlineStatusEntity(
    studentName,
    studentId.toString(),
    // invited students start as offline
    false
)
