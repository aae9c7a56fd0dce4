/*
 * Describes one session as Gson reads it from JSON, with each property bound to an explicit key,
 * so teacherId and teacherName read "educatorId" and "educatorName", and fileID reads "fileId".
 * Two top-level constants hold provider names beside the model.
 */
package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only provider is a var, so it alone can be reassigned after parsing; every other property stays
 * fixed once the object is built.
 */
data class SessionResponse(
    @SerializedName("durationInMinutes")
    val durationInMinutes: Int,
    @SerializedName("durationInMinutesUnit")
    val durationInMinutesUnit: String,
    @SerializedName("extension")
    val extension: Int,
    @SerializedName("sessionId")
    val sessionId: Long,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("statusId")
    val statusId: Int,
    @SerializedName("statusName")
    val statusName: String,
    @SerializedName("statusNameLocalized")
    val statusNameLocalized: String,
    @SerializedName("studentsCount")
    val studentsCount: Int,
    @SerializedName("studentsCountUnit")
    val studentsCountUnit: String,
    @SerializedName("subjectId")
    val subjectId: Long,
    @SerializedName("subjectName")
    val subjectName: String,
    @SerializedName("educatorId")
    val teacherId: Long,
    @SerializedName("educatorName")
    val teacherName: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("fileId")
    val fileID: Long,
    @SerializedName("sessionProvider")
    var provider: String
)

const val AGORA_RESPONSE_KEY = "Agora"
const val MILLICAST_RESPONSE_KEY= "Millicast"
