/*
 * String constants naming logged user actions; LoggingParam defaults its action to ACTION_OPEN.
 */
package com.cysalor.connect.modules.screen_logging.domain.entity

object LoggingActionName {
    const val ACTION_OPEN = "Open"
    const val ACTION_SAVE = "Save"
    const val ACTION_SEARCH = "Search"
}
