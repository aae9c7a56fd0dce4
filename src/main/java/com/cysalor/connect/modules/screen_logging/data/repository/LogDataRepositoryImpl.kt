/*
 * Implements LogDataRepository by mapping each LoggingParam to a request model and handing it to
 * LoggingDS, which enriches and posts it.
 */
package com.cysalor.connect.modules.screen_logging.data.repository

import com.cysalor.connect.modules.screen_logging.data.model.mapper.toModel
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository

import io.reactivex.Single

import javax.inject.Inject

class LogDataRepositoryImpl @Inject constructor(private val loggingSource: LoggingDS) : LogDataRepository {

    override fun logUserData(loggingParam: LoggingParam): Single<Unit> {
        // The Single emits Unit once the post succeeds, and errors from the data source pass
        // through unchanged.
        return loggingSource.logData(loggingParam.toModel())
    }
}
