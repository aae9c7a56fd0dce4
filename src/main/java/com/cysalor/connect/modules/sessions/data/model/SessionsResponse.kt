/*
 * Groups parsed SessionResponse items with a totalCount read from its own JSON key.
 */
package com.cysalor.connect.modules.sessions.data.model

import com.google.gson.annotations.SerializedName

data class SessionsResponse(
    @SerializedName("sessions")
    val sessions: List<SessionResponse>,
    @SerializedName("totalCount")
    val totalCount: Int
)
