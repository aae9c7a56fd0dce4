/*
 * The contract for a call provider: startCall streams CallStatus updates, while the other
 * operations only report completion or failure.
 */
package com.cysalor.sessionlibrary.session

import io.reactivex.Completable
import io.reactivex.Flowable

interface CysalorCallProvider {
    fun startStatelessCall(callParams: SessionCallParams): Completable
    fun startCall(callParams: SessionCallParams): Flowable<CallStatus>
    fun endCall(): Completable
    fun muteCall(): Completable
    fun unMuteCall(): Completable
}
