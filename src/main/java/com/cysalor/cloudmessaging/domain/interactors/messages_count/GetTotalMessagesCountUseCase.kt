/*
 * Reads the total count synchronously from CMRepository, which gives 0 when nothing has been
 * stored.
 */
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.base.UseCase
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import javax.inject.Inject

class GetTotalMessagesCountUseCase @Inject constructor(
    private val cmRepository: CMRepository
) : UseCase<Unit, Int>() {

    override fun build(params: Unit): Int = cmRepository.getTotalMessagesCount()
}
