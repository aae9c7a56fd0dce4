/*
 * Pairs an AppStatus value with a Firebase Timestamp.
 */
package com.cysalor.connect.modules.whiteboard.data.model

import com.google.firebase.Timestamp
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.AppStatus

data class AppStatusModel(
    val appState: AppStatus,
    val timestamp: Timestamp
)
