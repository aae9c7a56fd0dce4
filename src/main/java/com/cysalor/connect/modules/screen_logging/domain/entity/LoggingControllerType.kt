/*
 * String constants for the controller name of a logged event.
 */
package com.cysalor.connect.modules.screen_logging.domain.entity

object LoggingControllerType {
    const val Sessions = "Sessions"
    const val Whiteboard = "Whiteboard"
}
