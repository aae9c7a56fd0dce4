package com.cysalor.cloudmessaging.domain.repository

import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import io.reactivex.Completable

interface CMRepository {
    /** Registers this install's push token for the param's user and app, and remembers the param. */
    fun registerToken(param: TokenRegistrationParam): Completable

    /** Unregisters the remembered registration; completes at once when there is none. */
    fun unRegisterToken(): Completable

    /** Registers a refreshed token for the remembered registration, if any. */
    fun updateToken(token: String): Completable

    /** Counts one more received message in the total. */
    fun receiveMessage(): Completable

    /** Counts one more message for the screen. */
    fun saveMessagesCount(screenName: String): Completable

    fun getTotalMessagesCount(): Int

    fun getScreensMessagesCount(): Map<String, Int>

    /** The screen's messages are read: its count goes, and the total drops by it. */
    fun markScreenMessagesRead(screenName: String): Completable

    fun clearMessagesCount(): Completable
}
