/*
 * Carries the app's foreground or background state, plus session and user ids that may be null.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity.params

import com.cysalor.connect.modules.whiteboard.domain.entity.enums.AppStatus

data class AppStatusParam(
    val appStatus: AppStatus,
    val sessionId: String?,
    val userId: String?
)
