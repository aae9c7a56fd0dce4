/*
 * Returns CMRepository.registerToken for the given param, which fetches this install's token,
 * sends it to the server and stores the param for later refreshes and unregisters.
 */
package com.cysalor.cloudmessaging.domain.interactors.token

import com.cysalor.cloudmessaging.core.CompletableUseCase
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class RegisterCMTokenUseCase @Inject constructor(
    private val cmRepository: CMRepository
) : CompletableUseCase<TokenRegistrationParam>() {

    override fun build(params: TokenRegistrationParam): Completable = cmRepository.registerToken(params)
}
