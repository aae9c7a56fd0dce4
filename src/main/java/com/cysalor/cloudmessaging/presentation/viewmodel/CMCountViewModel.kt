/*
 * Gives the service and the screens one entry point for message counts by wrapping five use cases.
 * Writes subscribe at once and log errors through Timber rather than passing them to the caller.
 * Reads return the repository's values directly.
 */
package com.cysalor.cloudmessaging.presentation.viewmodel

import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetScreensMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetTotalMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.MarkScreenMessagesReadUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ReceiveMessageUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.SaveMessagesCountUseCase
import io.reactivex.Completable
import javax.inject.Inject
import timber.log.Timber

/**
 * The counts are local, so each call completes before it returns.
 */
class CMCountViewModel @Inject constructor(
    private val saveMessagesCountUseCase: SaveMessagesCountUseCase,
    private val receiveMessageUseCase: ReceiveMessageUseCase,
    private val getTotalMessagesCountUseCase: GetTotalMessagesCountUseCase,
    private val getScreensMessagesCountUseCase: GetScreensMessagesCountUseCase,
    private val markScreenMessagesReadUseCase: MarkScreenMessagesReadUseCase
) {

    /** Counts the message in the total and, when the app keeps screen counts, for its screen. */
    fun receiveMessage(screenName: String?, saveScreenCount: Boolean) {
        // The total is raised first, and andThen starts the screen count only after that succeeds,
        // so a failed total leaves the screen count untouched. Example: saveScreenCount true with
        // screen "home" raises both counts; a null screen raises only the total.
        receiveMessageUseCase.build(Unit)
            .andThen(if (saveScreenCount && screenName != null) saveMessagesCountUseCase.build(screenName) else Completable.complete())
            .subscribe({}, Timber::e)
    }

    /**
     * Reads the stored total, which is 0 when nothing has been counted.
     */
    fun getTotalMessagesCount(): Int = getTotalMessagesCountUseCase.build(Unit)

    fun getScreensMessagesCount(): Map<String, Int> = getScreensMessagesCountUseCase.build(Unit)

    fun markScreenMessagesRead(screenName: String) {
        markScreenMessagesReadUseCase.build(screenName).subscribe({}, Timber::e)
    }
}
