/*
 * Gson-mapped record of an invited student and a class, where classId may be null; the mapper
 * turns it into an online-status entity.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

data class InvitedStudentStatusModel(
    @SerializedName("classId") val classId: Long?,
    @SerializedName("classTitle") val classTitle: String,
    @SerializedName("studentId") val studentId: Long,
    @SerializedName("studentName") val studentName: String
)
