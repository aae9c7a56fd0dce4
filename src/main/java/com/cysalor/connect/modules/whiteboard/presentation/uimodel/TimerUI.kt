/*
 * Defines what a timer display provides: hours, minutes and seconds as strings, plus clock colours
 * and an optional background.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel

abstract class TimerUI {
    abstract val hours: String
    abstract val minutes: String
    abstract val seconds: String
    abstract val background: Int?
    abstract val clockColor: Int
    abstract val clockIdentifierColor: Int
}
