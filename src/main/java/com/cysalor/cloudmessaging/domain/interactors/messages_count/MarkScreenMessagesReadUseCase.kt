/*
 * Takes a screen name and returns the repository's Completable, which removes that screen's count
 * and lowers the total by it once subscribed.
 */
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.core.CompletableUseCase
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class MarkScreenMessagesReadUseCase @Inject constructor(
    private val cmRepository: CMRepository
) : CompletableUseCase<String>() {

    override fun build(params: String): Completable = cmRepository.markScreenMessagesRead(params)
}
