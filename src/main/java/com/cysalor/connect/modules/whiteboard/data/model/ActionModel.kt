/*
 * Gson maps the short JSON keys a, si and n to these fields, and both student fields are nullable.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

data class ActionModel(
    @SerializedName("a")
    val action: Int,

    @SerializedName("si")
    val studentId: String?,

    @SerializedName("n")
    val studentName: String?
)
