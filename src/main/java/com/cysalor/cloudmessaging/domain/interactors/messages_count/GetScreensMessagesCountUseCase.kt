/*
 * Reads the per-screen counts synchronously from CMRepository; the map is empty when none have
 * been stored.
 */
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.base.UseCase
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import javax.inject.Inject

class GetScreensMessagesCountUseCase @Inject constructor(
    private val cmRepository: CMRepository
) : UseCase<Unit, Map<String, Int>>() {

    override fun build(params: Unit): Map<String, Int> = cmRepository.getScreensMessagesCount()
}
