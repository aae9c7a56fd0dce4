/*
 * Countdown snapshot with hour, minute and second parts, end flags and an extension length in
 * minutes.
 */
package com.cysalor.connect.modules.whiteboard.domain.entity

/**
 * seconds is declared before minutes, so positional arguments must follow that order.
 */
data class CountDownTimerEntity(
    val sessionDuration: Long = 0,
    val hours: Long = 0,
    val seconds: Long = 0,
    val minutes: Long = 0,
    val aboutToEnd: Boolean = false,
    val timeEnded: Boolean = false,
    val extendTimeInMinute: Long
)
