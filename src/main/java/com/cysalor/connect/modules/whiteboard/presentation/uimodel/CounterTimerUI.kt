/*
 * Gives TimerUI's display fields for a counting timer that starts at zero hours, minutes and
 * seconds, with no background by default and tomato-coloured clock resources.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

import com.cysalor.connect.R

data class CounterTimerUI(
    override val hours: String = "0",
    override val seconds: String = "0",
    override val minutes: String = "0",
    override val background: Int? = null,
    override val clockColor: Int = R.color.colorTomato10,
    override val clockIdentifierColor: Int = R.color.colorTomato10
) : TimerUI()
