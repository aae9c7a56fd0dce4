/*
 * Opens a logging session for the stored user: build fetches the user from the repository, maps it
 * to a session log and passes it to CysalorLogger.openSession.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.log.mapToSessionLog
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.nagwalogger.CysalorLogger
import io.reactivex.Completable
import javax.inject.Inject

class StartLoggingUseCase
@Inject
internal constructor(private val userRepository: UserRepository) : CompletableUseCase<Unit>() {
    override fun build(params: Unit): Completable {
        return userRepository.getUser().flatMapCompletable {
            startLogging(it)
        }
    }

    private fun startLogging(userWithPortalId: UserWithPortalIdEntity): Completable {
        // onErrorComplete turns any exception thrown while opening the session into normal
        // completion, but an error from getUser itself still fails the Completable.
        return Completable.fromAction {
            CysalorLogger.openSession(userWithPortalId.mapToSessionLog())
        }.onErrorComplete()
    }
}
