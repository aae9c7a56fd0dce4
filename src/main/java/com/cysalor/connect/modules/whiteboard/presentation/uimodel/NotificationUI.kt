/*
 * Holds notification badge state in mutable fields: a nullable count with its display text, layout
 * and colour values, and flags for clicks and for the students and messages sections being enabled
 * or having new items.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import com.google.android.material.internal.ViewUtils

data class NotificationUI(
    var count: Int?,
    var countString: String,
    var isCountUpdated: Boolean,
    var background: Int,
    var marginEnd: Int,
    var padding: ViewUtils.RelativePadding,
    var isMainNotificationViewClicked: Boolean,
    var isStudentsEnabled: Boolean,
    var hasStudentActionsNewNotifications: Boolean,
    var isMessagesEnabled: Boolean,
    var hasMessagesNewNotifications: Boolean
)
