/*
 * The contract for a call provider that switches between talking and listening; initCall takes
 * optional parameters and does nothing by default.
 */
package com.cysalor.sessionlibrary.session

import io.reactivex.Completable

interface CysalorSwitchableCallProvider {
    fun initCall(callParams: SwitchableCallParams? = null) {}
    fun startTalking(): Completable
    fun stopTalking(): Completable
    fun muteSelf(): Completable
    fun unMuteSelf(): Completable
    fun endCall(): Completable

    /**
     * The listening and talk-request operations complete at once by default, so implementers need
     * not provide them.
     */
    fun startListening(): Completable = Completable.complete()
    fun requestTalking(): Completable = Completable.complete()
    fun stopListening(): Completable = Completable.complete()
}
