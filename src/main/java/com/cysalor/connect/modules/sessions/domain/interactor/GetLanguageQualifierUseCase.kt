/*
 * Use case that reads the user's stored language qualifier from UserRepository and emits it as a
 * Single.
 */
package com.cysalor.connect.modules.sessions.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import io.reactivex.Single
import javax.inject.Inject

class GetLanguageQualifierUseCase @Inject constructor(
    private val userRepository: UserRepository
) : SingleUseCase<Unit, String>() {

    /**
     * Unit params: the call needs no input.
     */
    override fun build(params: Unit): Single<String> = userRepository.getLanguageQualifier()

}
