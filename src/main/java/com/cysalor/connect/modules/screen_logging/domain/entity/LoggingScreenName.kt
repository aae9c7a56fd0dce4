/*
 * String constants for the screen name of a logged event; the last two values differ from their
 * constant names, reading "Session List" and "Session Whiteboard".
 */
package com.cysalor.connect.modules.screen_logging.domain.entity

object LoggingScreenName {
    const val SignIn = "SignIn"
    const val CheckSignIn = "CheckSignIn"
    const val SignOut = "SignOut"
    const val SetPassword = "SetPassword"
    const val PortalPasswordReset = "PortalPasswordReset"
    const val SetNewPassword = "SetNewPassword"
    const val SessionsList = "Session List"
    const val Whiteboard = "Session Whiteboard"
}
