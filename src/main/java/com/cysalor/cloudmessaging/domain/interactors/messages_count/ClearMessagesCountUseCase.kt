/*
 * Passes straight to CMRepository.clearMessagesCount, which drops the total and the per-screen
 * counts once the returned Completable is subscribed.
 */
package com.cysalor.cloudmessaging.domain.interactors.messages_count

import com.cysalor.cloudmessaging.core.CompletableUseCase
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class ClearMessagesCountUseCase @Inject constructor(
    private val cmRepository: CMRepository
) : CompletableUseCase<Unit>() {

    override fun build(params: Unit): Completable = cmRepository.clearMessagesCount()
}
