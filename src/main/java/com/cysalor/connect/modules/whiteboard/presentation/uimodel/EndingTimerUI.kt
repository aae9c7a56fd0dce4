/*
 * Gives TimerUI's display fields for a timer that runs down, with a non-null background and an
 * isTimeEnded flag that defaults to false.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import com.cysalor.connect.R

/**
 * extendTimeInMinute has no default, so every construction must supply it.
 */
data class EndingTimerUI(
    val isTimeEnded: Boolean = false,
    override val hours: String = "0",
    override val seconds: String = "0",
    override val minutes: String = "0",
    override val background: Int = R.color.colorTomato10,
    override val clockColor: Int = R.color.colorTomato10,
    override val clockIdentifierColor: Int = R.color.colorTomato10,
    val extendTimeInMinute: Long
) : TimerUI()
