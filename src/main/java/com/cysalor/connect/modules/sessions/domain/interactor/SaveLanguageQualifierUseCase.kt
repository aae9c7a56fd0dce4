/*
 * Use case that stores the given language qualifier through UserRepository, the counterpart of
 * GetLanguageQualifierUseCase.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.base.domain.interactor.CompletableUseCase
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Completable
import javax.inject.Inject

class SaveLanguageQualifierUseCase @Inject constructor(
    private val userRepository: UserRepository
) : CompletableUseCase<String>() {
    /**
     * The string is saved as given; it is not checked here.
     */
    override fun build(params: String): Completable = userRepository.saveLanguageQualifier(params)
}
