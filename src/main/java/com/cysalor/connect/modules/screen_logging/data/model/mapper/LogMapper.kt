/*
 * Maps a domain LoggingParam one to one onto LoggingRequestData and turns the metadata map into a
 * JSON string.
 */
package com.cysalor.connect.modules.screen_logging.data.model.mapper

import com.google.gson.Gson
import com.cysalor.connect.modules.screen_logging.data.model.LoggingRequestData
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam

fun LoggingParam.toModel(): LoggingRequestData {

    // Null metadata stays null rather than becoming JSON text, and a present map is serialized as
    // a HashMap.
    val logParameters = if (metaData == null) null else Gson().toJson(metaData, HashMap::class.java)

    return LoggingRequestData(
        userId = userId,
        controllerName = controllerName,
        screenName = screenName,
        actionName = actionName,
        itemId = itemId,
        itemType = itemType,
        metaData = logParameters
    )
}
