package com.cysalor.cloudmessaging.domain.interactors.token

import com.cysalor.cloudmessaging.core.CompletableUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ClearMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.repository.CMRepository
import io.reactivex.Completable
import javax.inject.Inject

class UnRegisterCMTokenUseCase @Inject constructor(
    private val cmRepository: CMRepository,
    private val clearMessagesCountUseCase: ClearMessagesCountUseCase
) : CompletableUseCase<Unit>() {

    /**
     * The counts are cleared first, so they go even when the server rejects the unregister.
     */
    override fun build(params: Unit): Completable =
        clearMessagesCountUseCase.build(Unit).andThen(cmRepository.unRegisterToken())
}
