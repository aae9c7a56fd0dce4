/*
 * String constants for the item type of a logged event, with the same values as
 * LoggingControllerType.
 */
package com.cysalor.connect.modules.screen_logging.domain.entity

object LoggingItemType {
    const val Sessions = "Sessions"
    const val Whiteboard = "Whiteboard"
}
