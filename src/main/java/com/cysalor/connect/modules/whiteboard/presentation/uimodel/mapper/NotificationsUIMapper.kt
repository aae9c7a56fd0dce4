package com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper

import com.google.android.material.internal.ViewUtils
import com.cysalor.connect.R
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.NotificationUI

/**
 * in this fun we check the notification count and return the View style depending on this count
 */
fun NotificationUI.mapToNotificationUI(
    newCount: Int,
    hasStudentsNotifications: Boolean? = null,
    hasMessagesNotifications: Boolean? = null
): NotificationUI {

    // Each branch yields padding, background and text padding together, so the three always change
    // as a set.
    val (
        padding,
        backgroundRes,
        textPadding) = when {
        // The 999 check must stay before the 99 check, since any count above 999 would also match
        // the second branch.
        newCount > 999 ->
            Triple(
                ViewUtils.RelativePadding(10, 0, 10, 0),
                R.drawable.bg_red_redious_10,
                5
            )
        newCount > 99 ->
            Triple(
                ViewUtils.RelativePadding(12, 0, 12, 0),
                R.drawable.bg_red_redious_10,
                6
            )
        else -> Triple(
            ViewUtils.RelativePadding(2, 2, 2, 2),
            R.drawable.bg_circular_red_with_white_stroke,
            0
        )
    }

    // Counts above 999 are capped for display, so 1500 shows as "999+".
    val notificationCountFormatted = if (newCount > 999) "999+" else "$newCount"
    // A zero count is stored as null and also clears isCountUpdated.
    val notificationCount = if (newCount == 0) null else newCount

    // A null student or message flag keeps the value this model already holds.
    return this.copy(
        count = notificationCount,
        countString = notificationCountFormatted,
        isCountUpdated = newCount != 0,
        background = backgroundRes,
        marginEnd = textPadding,
        padding = padding,
        isMainNotificationViewClicked = isMainNotificationViewClicked,
        isStudentsEnabled = isStudentsEnabled,
        hasStudentActionsNewNotifications = hasStudentsNotifications ?: hasStudentActionsNewNotifications,
        hasMessagesNewNotifications = hasMessagesNotifications ?: hasMessagesNewNotifications)// in case of messages or student actions only
}
