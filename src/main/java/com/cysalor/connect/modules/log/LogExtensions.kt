/*
 * Builds the session header for the logger from a signed-in user, labelled with the current time
 * at millisecond precision and carrying the user's email, user id and portal id.
 */
package com.cysalor.connect.modules.log

import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.nagwalogger.domain.entity.LogEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Fixed English locale keeps the zone text independent of device settings.
 */
private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS z", Locale.ENGLISH)

fun UserWithPortalIdEntity.mapToSessionLog() : LogEntity.Header.Session {
    return LogEntity.Header.Session(
        "Time_${dateFormat.format(Date())}",
        userIdentifier = user.email,
        userId = user.userId,
        portalId = portalId,
    )
}
