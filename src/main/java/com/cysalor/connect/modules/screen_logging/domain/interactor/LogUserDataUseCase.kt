/*
 * Use case for logging one user event: build passes the LoggingParam unchanged to the injected
 * LogDataRepository and returns that repository's Single<Unit> as it is.
 */
package com.cysalor.connect.modules.screen_logging.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.screen_logging.domain.entity.LoggingParam
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository
import io.reactivex.Single
import javax.inject.Inject

class LogUserDataUseCase @Inject constructor(private val repo: LogDataRepository): SingleUseCase<LoggingParam, Unit>() {
    override fun build(params: LoggingParam): Single<Unit> {
        return repo.logUserData(params)
    }
}
