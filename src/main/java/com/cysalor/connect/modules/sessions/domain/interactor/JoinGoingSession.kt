/*
 * Use case that joins an ongoing session by its string ID by delegating to
 * SessionsRepository.joinSession.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository
import io.reactivex.Completable
import javax.inject.Inject

@SessionsScope
class JoinGoingSession @Inject constructor(
    private val repository: SessionsRepository
) : CompletableUseCase<String>() {
    /**
     * Completion or failure comes straight from the repository; this class adds no checks.
     */
    override fun build(params: String): Completable {
        return repository.joinSession(params)
    }
}
