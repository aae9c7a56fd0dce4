/*
 * Contract for sending one logged user event; the returned Single emits Unit and carries no data
 * back.
 */
package com.cysalor.connect.modules.screen_logging.domain.repository

import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import io.reactivex.Single

interface LogDataRepository {
    fun logUserData(loggingParam: LoggingParam): Single<Unit>
}
