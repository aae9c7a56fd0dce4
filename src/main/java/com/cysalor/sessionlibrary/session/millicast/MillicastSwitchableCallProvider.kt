/*
 * Runs one Millicast publisher call and one Millicast subscriber call on the same stream, so a
 * client can switch between listening and talking. initCall must run first because it stores the
 * parameters that every later request reads. To start listening or to request talking, the code
 * ends any existing call of that kind, builds a new one from the factory, fetches the stream URL
 * and the ICE servers from the service together, and then starts or initiates the call. Talking
 * and listening are switched by connecting or muting the publisher and by muting or unmuting the
 * subscriber. When holdMicOnNoPublisher is set, a "not published" error makes the code publish
 * briefly and then retry, at most twice.
 */
package com.cysalor.sessionlibrary.session.millicast

import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.core.extensions.toStringData
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider
import com.cysalor.sessionlibrary.session.SwitchableCallParams
import com.cysalor.sessionlibrary.session.millicast.model.IceServer
import com.cysalor.sessionlibrary.session.millicast.model.MillicastCallParams
import com.cysalor.sessionlibrary.session.millicast.network.MillicastService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import timber.log.Timber

class MillicastSwitchableCallProvider(
        private val factory: MillicastCallProvider.Companion.Factory,
        private val service: MillicastService,
) : CysalorSwitchableCallProvider {
    /**
     * Set only by initCall; startListening and requestTalking check that it is initialized before
     * they build any call parameters.
     */
    private lateinit var mCallParams: SwitchableCallParams
    /**
     * Null until the first requestTalking; each new request replaces it with a fresh instance
     * after the old call has ended.
     */
    private var publisherCall: MillicastCallProvider? = null
    private var subscriberCall: MillicastCallProvider? = null
    private val compositeDisposable = CompositeDisposable()


    companion object {
        // Builds a new provider with the same injected dependencies each time; no call state is
        // shared between the instances it creates.
        class Factory @Inject constructor(
                private val factory: MillicastCallProvider.Companion.Factory,
                private val service: MillicastService,

                ) {

            fun create(): MillicastSwitchableCallProvider {
                return MillicastSwitchableCallProvider(factory, service)
            }
        }
    }

    override fun initCall(callParams: SwitchableCallParams?) {
        // A null argument throws here, so callers must pass real parameters.
        mCallParams = callParams!!
        CysalorLogger.info(LogSource.MILLICAST,  "initCall()", mCallParams.toStringData())
    }

    override fun startListening(): Completable {
        Timber.d("startListening() called")
        CysalorLogger.info(LogSource.MILLICAST,  "startListening()")
        check(this::mCallParams.isInitialized) { "initCall must be called before startListening" }
        // An already connected subscriber is only unmuted, not torn down and rebuilt.
        return if (subscriberCall?.callState == CallStatus.Connected)
            subscriberCall!!.unMuteCall()
        else requestNewSubscriberAsync().andThen(getSubscriberCallParams(mCallParams.holdMicOnNoPublisher))
                .flatMapPublisher {
                    // lets the subscriber's internal rejoin publish the stream when it has no publisher
                    if (mCallParams.holdMicOnNoPublisher)
                        subscriberCall!!.rejoinRetryPredicate = this::publishOnNotPublishedError
                    // startCall emits call statuses; the outer chain completes on the first
                    // Connected and fails if 20 seconds pass between emissions before that.
                    subscriberCall!!.startCall(it)
                }
                .takeUntil { it == CallStatus.Connected }.timeout(20, TimeUnit.SECONDS).ignoreElements()
    }

    override fun stopListening(): Completable {
        Timber.d("stopTalking() called")
        // Mutes incoming audio only; the subscriber call stays connected, so a later
        // startListening can simply unmute it.
        return subscriberCall?.muteCall() ?: Completable.error(IllegalStateException("Publisher Call can't be null on stopTalking"))
    }

    override fun requestTalking(): Completable {
        Timber.d("requestTalking: called while publisherState is ${publisherCall?.callState}")
        CysalorLogger.info(LogSource.MILLICAST,"requestTalking: called while publisherState is ${publisherCall?.callState}")
        check(this::mCallParams.isInitialized) { "initCall must be called before requestTalking" }
        // Ready means a publisher was already initiated, so nothing is rebuilt; any other state,
        // including no publisher, creates a new one.
        return if (publisherCall?.callState == CallStatus.Ready) Completable.complete()
        else
            requestNewPublisherAsync().andThen(getPublisherCallParams())
                    .flatMapCompletable {
                        // Only prepares the publisher; audio is sent once startTalking calls
                        // connectCall.
                        publisherCall!!.initiateCall(it)
                    }
    }

    override fun startTalking(): Completable {
        Timber.d("startTalking() called while publisherState is ${publisherCall?.callState}")
        // The publisher must connect before the subscriber is muted; a failed subscriber mute is
        // swallowed so it cannot fail the switch to talking.
        return publisherCall?.let { pc ->
            pc.connectCall().andThen((subscriberCall?.muteCall()
                    ?.onErrorComplete() ?: Completable.complete()))
        } ?: Completable.error(IllegalStateException("Publisher Call can't be null on StartTalking"))

    }

    override fun stopTalking(): Completable {
        Timber.d("stopTalking() called")
        // Reverse of startTalking: mute the publisher first, then unmute the subscriber, again
        // ignoring subscriber errors.
        return publisherCall?.let { pc ->
            pc.muteCall()?.andThen(subscriberCall?.unMuteCall()
                    ?.onErrorComplete() ?: Completable.complete())
        } ?: Completable.error(IllegalStateException("Publisher Call can't be null on stopTalking"))
    }

    override fun endCall(): Completable {
        // Both end steps turn their errors into completion, so the subscriber is always ended even
        // if ending the publisher fails.
        val e = endPublisherCall().andThen(endSubscriberCall()).doOnComplete {
            Timber.d("endCall: completed")
            dispose()
        }
        Timber.d("endCall() called")
        return e
    }

    /**
     * A failed mute is ignored, but calling this with no publisher still gives an error.
     */
    override fun muteSelf(): Completable = publisherCall?.muteCall()?.onErrorComplete()
            ?: Completable.error(IllegalStateException("Publisher Call can't be null on muteSelf"))

    override fun unMuteSelf(): Completable = publisherCall?.unMuteCall()?.onErrorComplete()
            ?: Completable.error(IllegalStateException("Publisher Call can't be null on unMuteSelf"))

    /**
     * This method is used when [SwitchableCallParams.holdMicOnNoPublisher] is true to activate a publisher when developer
     * calls [startListening] and the stream is not published
     */
    private fun activatePublisher(): Completable {
        // Later steps are deferred because requestTalking sets publisherCall only on subscription;
        // built eagerly, they would see the old or null publisher.
        return requestTalking()
                .andThen(Completable.defer {
                    startTalking()
                })
                .andThen(Completable.defer {
                    stopTalking()
                })
                .doOnError {
                    Timber.e(it, "holdMic: ")
                }
    }

    private fun getSubscriberCallParams(publishOnNotPublished: Boolean): Single<MillicastCallParams> {
        // Subscribing uses accountId, while publishing uses authToken.
        var publishSingle = service.subscribeToStream(mCallParams.accountId, mCallParams.streamID)
        // retryWhen resubscribes to subscribeToStream after each successful publish cycle made by
        // the handler.
        if (publishOnNotPublished) publishSingle = publishSingle.retryWhen(::publishOnNotPublishedError)
        val serversSingle = service.getTurnICEServers().map { it.mapToMCServers() }
        // zipWith runs both requests and waits for both; if either fails, the parameters are not
        // built.
        return publishSingle
                .zipWith(serversSingle)
                .map { (streamData, servers) ->
                    toCallParams(mCallParams, false, streamData.getFullURL(), servers)
                }
    }

    private fun publishOnNotPublishedError(errors: Flowable<Throwable>): Flowable<Unit> {
        // The counter is created on each call of this method, so every retryWhen subscription and
        // every rejoin attempt gets its own budget.
        val retries = AtomicInteger()
        return errors.flatMap { err ->
            CysalorLogger.error(LogSource.MILLICAST, "publishApi not published", error= err)
            // getAndIncrement returns 0 and then 1 on the first two SessionNotPublished errors, so
            // both retry; the third returns 2 and passes the error on. Any other error type fails
            // at once.
            if (err is MillicastService.SessionNotPublished && retries.getAndIncrement() != 2) {
                activatePublisher().andThen(Flowable.just(Unit))
            } else Flowable.error(err)
        }
    }

    private fun getPublisherCallParams(): Single<MillicastCallParams> {
        val publishSingle = service.publishStream(mCallParams.streamID, mCallParams.authToken)
        val serversSingle = service.getTurnICEServers().map { it.mapToMCServers() }
        return publishSingle.zipWith(serversSingle)
                .map { (streamData, serverData) ->
                    toCallParams(mCallParams, true, streamData.getFullURL(), serverData)
                }
                .doOnError { CysalorLogger.error(LogSource.MILLICAST, "getPublish param error", error= it) }
    }

    private fun requestNewPublisherAsync(): Completable {
        // The old publisher's endCall is taken now, at assembly; the new instance is created only
        // after that end completes on subscription.
        val c = endPublisherCall().andThen(
                Completable.fromAction {
                    publisherCall = factory.create()
                    Timber.d("publisherCall() created")
                }
        )
        Timber.d("requestNewPublisherAsync() called")
        return c
    }

    private fun requestNewSubscriberAsync(): Completable {
        // Same order as the publisher: the old subscriber ends before a fresh one is created.
        val c = endSubscriberCall().andThen(
                Completable.fromAction {
                    subscriberCall = factory.create()
                    CysalorLogger.info(LogSource.MILLICAST, "requestNewSubscriberAsync()", "subscriberCall() created")
                    Timber.d("subscriberCall() created")
                }
        )
        Timber.d("requestNewSubscriberAsync() called")
        return c
    }

    private fun endPublisherCall(): Completable {
        CysalorLogger.info(LogSource.MILLICAST, "endPublisherCall()")
        // End errors are logged and then turned into completion, so replacing or ending calls
        // never stops on a failed teardown.
        return publisherCall?.endCall()
                ?.doOnError {
                    CysalorLogger.error(LogSource.MILLICAST, "endPublisherCallError", it)
                    Timber.e("endPublisherCall: ${it.message} ")
                }?.onErrorComplete() ?: Completable.complete()
    }

    private fun endSubscriberCall(): Completable {
        Timber.d("endSubscriberCall() called")
        CysalorLogger.info(LogSource.MILLICAST, "endSubscriberCall()")
        return subscriberCall?.endCall()
                ?.doOnError {
                    CysalorLogger.error(LogSource.MILLICAST, "endSubscriberCallError", it)
                    Timber.e(it, "endSubscriberCall: ")
                }?.onErrorComplete() ?: Completable.complete()
    }


    private fun dispose() {
        Timber.d("dispose() called")
        // clear disposes held subscriptions but leaves the container usable, so this provider can
        // run calls again.
        compositeDisposable.clear()
    }

    /**
     * Copies credential, url and username into the Millicast type in the same order.
     */
    private fun List<IceServer>.mapToMCServers() = map { MillicastCallParams.MillicastIceServer(it.credential, it.url, it.username) }

    private fun toCallParams(callParams: SwitchableCallParams, isBroadcaster: Boolean,
                             wsUrl: String, iceServers: List<MillicastCallParams.MillicastIceServer>): MillicastCallParams {
        // The same flag marks a publisher; its negation fills the seventh argument, so a publisher
        // gets true and then false, and a subscriber gets false and then true.
        return MillicastCallParams(
                isBroadcaster,
                callParams.streamID,
                callParams.authToken,
                callParams.accountId,
                wsUrl,
                iceServers,
                !isBroadcaster,
                false
        )
    }

}
