/*
 * Called with a refreshed token, it returns CMRepository.updateToken. That call re-registers the
 * token for the stored param, or completes without a server call when none is stored.
 */
package com.cysalor.cloudmessaging.domain.interactors.token

import com.cysalor.cloudmessaging.core.CompletableUseCase
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class UpdateCMTokenUseCase @Inject constructor(
    private val cmRepository: CMRepository
) : CompletableUseCase<String>() {

    override fun build(params: String): Completable = cmRepository.updateToken(params)
}
