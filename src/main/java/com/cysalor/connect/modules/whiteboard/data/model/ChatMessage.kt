/*
 * Gson reads the sender's name from key n and the message text from key m.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.gson.annotations.SerializedName

data class ChatMessage(
    @SerializedName("n")
    val userName: String,

    @SerializedName("m")
    val message: String
)
