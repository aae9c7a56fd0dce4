/*
 * Mutable bundle describing one logged user event; every field except the action may stay null,
 * and the action defaults to ACTION_OPEN.
 */
package com.cysalor.connect.modules.screen_logging.domain.entity

data class LoggingParam (
    var controllerName:String? = null,
    var screenName:String? = null,
    var actionName: String = LoggingActionName.ACTION_OPEN,
    var itemId: String? = null,
    var itemType: String? = null,
    var userId: String? = null,
    var metaData: HashMap<String, Any?>? = null
)
