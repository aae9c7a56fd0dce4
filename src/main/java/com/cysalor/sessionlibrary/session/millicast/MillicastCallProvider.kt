/*
 * Runs one streaming call through a MillicastCaller built by an injected factory, tracks its
 * lifecycle in callState and replays each change to observers through a BehaviorSubject. startCall
 * checks the params, converts them to caller params, starts the caller on the io scheduler and
 * returns the state stream at once; initiateCall followed by connectCall is a two-step path that
 * moves Starting, then Ready, then Connected. When the caller reports a disconnect, the provider
 * either rejoins or ends the call, depending on the session's autoRejoin flag. A rejoin waits for
 * internet, fetches fresh stream data from MillicastService and builds a new caller. Muting picks
 * the mic for broadcasters and the speaker otherwise, and records isCallMuted so a rejoin can
 * restore it. endCall sets Ended, clears the held subscriptions and completes the state stream,
 * and no later state reaches observers.
 */
package com.cysalor.sessionlibrary.session.millicast

import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.core.extensions.toStringData
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.CysalorCallProvider
import com.cysalor.sessionlibrary.session.SessionCallParams
import com.cysalor.sessionlibrary.session.millicast.model.MillicastCallParams
import com.cysalor.sessionlibrary.session.millicast.model.StreamData
import com.cysalor.sessionlibrary.session.millicast.network.MillicastService
import com.cysalor.sessionlibrary.session.millicast.util.NetworkMonitoring
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * this implementation is based on these call states:
 *
 *          NotStarted -> Starting -> Ready -> Connected -> Disconnected
 *
 *  - NotStarted -> before the call is started by Client (startCall())
 *  - Starting -> the call is being started
 *  - Ready -> call initiated, waiting to be connected
 *  - Connected -> call established
 *  - Disconnected -> the caller reported that the call got disconnected
 *  - FailedToReConnect -> rejoining the call did not succeed
 *  - Ended -> when call ends explicitly form Client or if connection disconnected (auto rejoin disabled)
 */
class MillicastCallProvider(
        private val factory: MillicastCaller.Companion.Factory,
        private val service: MillicastService,
        private val networkMonitoring: NetworkMonitoring
) : CysalorCallProvider {

    /**
     * Replaced by createNewCall at init, by startStatelessCall and on each rejoin attempt;
     * rejoinCall sets it to null first, so mute and unmute calls made in that window fail with
     * callerNotAvailableError.
     */
    var mCall: MillicastCaller? = null
    /**
     * Assigned by startCall, initiateCall and startStatelessCall; muteCall, unMuteCall and tag
     * check isInitialized before reading it, and rejoin params are copies of it with only wsUrl
     * changed.
     */
    private lateinit var mCallParams: MillicastCaller.Params
    /**
     * Read by onCallDisconnected, internalRejoinCall and getStreamData without an initialization
     * check, so those paths rely on a start method having run first.
     */
    private lateinit var mSessionParams: MillicastCallParams
    /**
     * Holds the startCallInternally and onCallDisconnected subscriptions; endCall clears it, which
     * cancels a rejoin still in progress.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Changes only when a mute or unmute completes successfully, so a failed mute leaves the
     * previous value for rejoin recovery.
     */
    var isCallMuted: Boolean = false

    /**
     * by default #noRetryPredicate is used while rejoining
     * use this predicate to enable retry policy while rejoining
     */
    var rejoinRetryPredicate: (Flowable<Throwable>) -> Flowable<Unit> = noRetryPredicate

    /**
     * New subscribers get the latest status immediately; once terminated by onComplete or onError
     * it delivers nothing further.
     */
    private val stateEmitter: BehaviorSubject<CallStatus> =
            BehaviorSubject.create()  /* some who want observe state anytime */


    /**
     * One shared instance is returned as the error each time an action is attempted after Ended.
     */
    private val callEndedError = IllegalAccessError("call already ended")
    private val callerNotAvailableError = IllegalStateException("can't make any call action while  mCall is null please wait call to rejoin")

    /**
     * startCall and startStatelessCall treat any status ordered after NotStarted as already
     * started, so NotStarted is the only state that accepts a new start.
     */
    var callState: CallStatus = CallStatus.NotStarted
        private set(value) {
            Timber.d("callState:$value ${tag()}")
            field = value
            // make sure we don't push new value if consumer wants to end this call
            if (!stateEmitter.hasComplete())
                // The check covers only completion; after connectCall or startCallInternally
                // pushes onError, onNext is still called but the terminated subject drops it.
                stateEmitter.onNext(value)
            else
                Timber.w("can't emit call state: the eventsStream is completed ${tag()}")
        }

    /**
     * Reports false whenever no caller exists, such as between the two steps of rejoinCall.
     */
    val isConnected: Boolean
        get() = mCall?.isSocketConnected() ?: false


    /**
     * Gives startCall and initiateCall a caller to use; without it both would fail with the
     * null-caller error.
     */
    init {
        createNewCall()
    }

    /**
     * The caller is started before this returns, so the call runs even if the returned Flowable is
     * never subscribed, and a late subscriber sees only the latest status.
     */
    override fun startCall(callParams: SessionCallParams): Flowable<CallStatus> {
        if (callParams !is MillicastCallParams) {
            val error = IllegalArgumentException(
                    "make sure callParams instance of MillicastCallParams"
            )
            CysalorLogger.error(
                LogSource.MILLICAST,
                "not MillicastCallParams",
                error,
            )

            return Flowable.error(error)
        }

        // For example, after a call reaches Starting a second startCall gets an error Flowable and
        // does not touch the running call.
        if (callState > CallStatus.NotStarted) {
            val startCallError = IllegalAccessError("another call is already started")
            CysalorLogger.error(
                LogSource.MILLICAST,
                "startCallError",
                startCallError,
            )

            return Flowable.error(startCallError)
        }
        Timber.d("startCall() called with: callParams = [$callParams] ${tag()}")

        // Both are kept because mSessionParams drives stream fetching and rejoin policy, while
        // mCallParams is what the caller consumes.
        mSessionParams = callParams; mCallParams = callParams.toParams()

        startCallInternally()

        // LATEST keeps only the newest status for a slow consumer, which suits a state stream
        // where intermediate values can be skipped.
        return stateEmitter.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Unlike startCall it throws synchronously when there is no caller and does not check
     * callState; on failure it resets to NotStarted so a start can be tried again.
     */
    fun initiateCall(callParams: MillicastCallParams): Completable {
        if (mCall == null)
            throw IllegalStateException("can't initiate call while mCall is null")
        mSessionParams = callParams
        mCallParams = callParams.toParams()

        // Starting is set when this is subscribed and Ready on completion, and Ready is the only
        // state connectCall accepts.
        return mCall!!.initateCall(mCallParams)
                .doOnSubscribe {
                    callState = CallStatus.Starting
                }
                .doOnComplete { callState = CallStatus.Ready }
                .doOnError {
                    callState = CallStatus.NotStarted
                    CysalorLogger.error(
                        LogSource.MILLICAST,
                        "initiateCallError",
                        it,
                    )
                }
    }

    fun connectCall(): Completable {
        // Any state other than Ready, including Connected, yields an error without touching the
        // caller.
        return if (callState != CallStatus.Ready) {
            val connectCallError = IllegalStateException("can't connect call while not ready")
            CysalorLogger.error(
                LogSource.MILLICAST,
                "connectCallError",
                connectCallError,
            )
            Completable.error(connectCallError)
        } else {
            mCall!!.connectCall().doOnComplete {
                callState = CallStatus.Connected
            }.doOnError {
                // A connect failure terminates the state stream for every observer instead of
                // moving callState, so later status changes are never delivered.
                stateEmitter.onError(it)

                CysalorLogger.error(
                    LogSource.MILLICAST,
                    "connectCallError",
                    it,
                )

            }
        }
    }

    /**
     * Throws rather than returning an error, which startCall does not catch; it runs only after
     * startCall has set mCallParams.
     */
    private fun startCallInternally() {
        if (mCall == null) {
            val error = IllegalStateException("can't start call while mCall is null")
            CysalorLogger.error(
                LogSource.MILLICAST,
                "startCallInternally",
                Throwable("mCall = null"),
            )
            throw error
        }
        // This path goes straight from Starting to Connected and never emits Ready; the work runs
        // on the io scheduler.
        mCall!!.startCall(mCallParams)
                .doOnSubscribe {
                    callState = CallStatus.Starting
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    callState = CallStatus.Connected
                    CysalorLogger.info(
                        LogSource.MILLICAST,
                        "startCallInternally()",
                        mCallParams.toStringData()
                    )
                }, {
                    // A start failure ends the state stream with the error rather than recording a
                    // status.
                    stateEmitter.onError(it)

                    CysalorLogger.error(
                        LogSource.MILLICAST,
                        "startCallInternallyError",
                        it,
                    )
                }).addTo(compositeDisposable)
    }


    /**
     * The state check runs before the type check, the reverse of startCall; a fresh caller
     * replaces the current one, and the caller's Completable is returned directly with no
     * callState transition made here.
     */
    override fun startStatelessCall(callParams: SessionCallParams): Completable =
            when {
                callState > CallStatus.NotStarted -> {
                    val error = IllegalAccessError("another call is already started")
                    CysalorLogger.error(
                        LogSource.MILLICAST,
                        "startStatelessCall",
                        error,
                    )

                    Completable.error(
                            error
                    )
                }
                callParams !is MillicastCallParams -> {
                    val error = IllegalArgumentException(
                            "make sure callParams instance of MillicastCallParams"
                    )

                    CysalorLogger.error(
                        LogSource.MILLICAST,
                        "startStatelessCall()",
                        error,
                    )

                    Completable.error(
                            error
                    )
                }
                else -> {
                    mSessionParams = callParams
                    mCallParams = callParams.toParams()
                    createNewCall()
                    mCall!!.startCall(callParams.toParams())
                }
            }


    override fun endCall(): Completable {
        // fromAction delays both checks and the caller's endCall until subscription, and a thrown
        // exception becomes the Completable's error.
        return Completable.fromAction {
            if (!assertCallNotEnded()) {

                CysalorLogger.error(
                    LogSource.MILLICAST,
                    "endCall()",
                    callEndedError,
                )

                // The shared error is not thrown itself; its toString text becomes the message of
                // a new IllegalStateException.
                throw IllegalStateException(callEndedError.toString())
            }

            if (mCall == null) {
                val error = IllegalStateException("can't end call while mCall is null")

                CysalorLogger.error(
                    LogSource.MILLICAST,
                    "endCall()",
                    Throwable("can't end call while mCall is null"),
                )

                throw error
            }


            mCall!!.endCall()
        }.doOnComplete {
            Timber.d("endCall: completed ${tag()}")
            // Ended is emitted before dispose completes the subject, so observers see Ended
            // followed by completion.
            callState = CallStatus.Ended

            CysalorLogger.info(
                LogSource.MILLICAST,
                "endCall()",
                "endCall: completed",
            )

            dispose()
        }
    }

    /**
     * The ended and params checks run when this is called; defer postpones both the mic-or-speaker
     * choice and the caller lookup until subscription.
     */
    override fun muteCall(): Completable {
        return when {
            !assertCallNotEnded() -> {
                CysalorLogger.error(
                    LogSource.MILLICAST,
                    "muteCall()",
                    callEndedError,
                )

                Completable.error(callEndedError)
            }
            // Guards against reading the lateinit property before any start method has stored it.
            !::mCallParams.isInitialized -> {
                CysalorLogger.error(
                    LogSource.MILLICAST,
                    "muteCall()",
                    "mCallParams not initialized",
                )

                Completable.error(IllegalStateException("mCallParams not initialized"))
            }
            else -> {
                Completable.defer {
                    if (mCallParams.isBroadcaster)
                        muteMic().doOnError {
                            CysalorLogger.error(
                                LogSource.MILLICAST,
                                "muteCall()",
                                it,
                            )

                            Timber.e(it, "muteMic: ${tag()}")
                        }
                    else
                        muteSpeaker().doOnError {
                            CysalorLogger.error(
                                LogSource.MILLICAST,
                                "muteCall()",
                                it,
                            )

                            Timber.e(it, "muteSpeaker: ${tag()}")
                        }
                }
            }
        }

    }

    /**
     * Unlike muteCall there is no defer here, so the branch and the current caller are fixed when
     * this is called, not when it is subscribed.
     */
    override fun unMuteCall(): Completable {
        return when {
            !assertCallNotEnded() -> {
                CysalorLogger.error(
                    LogSource.MILLICAST,
                    "unMuteCall()",
                    callEndedError,
                )

                Completable.error(callEndedError)
            }
            !::mCallParams.isInitialized ->{
                CysalorLogger.error(
                LogSource.MILLICAST,
                "unMuteCall()",
                "mCallParams not initialized",
            )

                Completable.error(IllegalStateException("mCallParams not initialized"))

            }

            else -> {
                if (mCallParams.isBroadcaster)
                    unMuteMic().doOnError {
                        CysalorLogger.error(
                            LogSource.MILLICAST,
                            "unMuteCall()",
                            it,
                        )

                        Timber.e(it, "unMuteMic: ${tag()}")
                    }
                else
                    unMuteSpeaker().doOnError {
                        CysalorLogger.error(
                            LogSource.MILLICAST,
                            "unMuteCall()",
                            it,
                        )

                        Timber.e(it, "unMuteSpeaker: ${tag()}")
                    }
            }
        }
    }

    /**
     * Manual rejoin: on subscription the current caller is ended and dropped, then
     * internalRejoinCall runs; internalRejoinCall() is invoked while this chain is built, so its
     * log lines appear before subscription.
     */
    fun rejoinCall(): Completable {
        return Completable.fromAction {
            mCall?.endCall()
            mCall = null
        }.andThen(internalRejoinCall()).doOnComplete { callState = CallStatus.Connected }
                .doOnError { callState = CallStatus.FailedToReConnect }
    }

    /**
     * Gives observers the same replaying stream without starting anything, for example after a
     * start made through startStatelessCall or initiateCall.
     */
    fun stateStream(): Flowable<CallStatus> {
        return stateEmitter.toFlowable(BackpressureStrategy.LATEST)
    }


    /**
     * If no caller exists when this is invoked it fails immediately; the speaker variants also log
     * an info entry on success.
     */
    private fun muteSpeaker(): Completable = mCall?.muteSpeaker()?.doOnComplete {
        isCallMuted = true
        CysalorLogger.info(
            LogSource.MILLICAST,
            "muteSpeaker()",
        )

    } ?: Completable.error(callerNotAvailableError)

    private fun unMuteSpeaker(): Completable = mCall?.unMuteSpeaker()?.doOnComplete {
        isCallMuted = false
        CysalorLogger.info(
            LogSource.MILLICAST,
            "unMuteSpeaker()",
        )

    } ?: Completable.error(callerNotAvailableError)

    /**
     * The mic variants only update isCallMuted and log nothing on success.
     */
    private fun unMuteMic(): Completable = mCall?.unMuteMic()?.doOnComplete {
        isCallMuted = false
    } ?: Completable.error(callerNotAvailableError)

    private fun muteMic(): Completable = mCall?.muteMic()?.doOnComplete {
        isCallMuted = true
    } ?: Completable.error(callerNotAvailableError)


    /**
     * clear disposes current subscriptions but leaves the container usable; completing the subject
     * makes the callState setter log a warning instead of emitting from then on.
     */
    private fun dispose() {
        compositeDisposable.clear()
        stateEmitter.onComplete()
    }

    /**
     * Fire-and-forget end with errors only logged; the subscription is not added to
     * compositeDisposable.
     */
    private fun onCallFailedToEstablish() {
        Timber.d("onCallFailedToEstablish() called " + tag())
        endCall().subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it) })
    }

    /**
     * Emits Disconnected first; the resulting subscription is added to compositeDisposable, so an
     * endCall during a pending rejoin cancels it.
     */
    private fun onCallDisconnected() {
        callState = CallStatus.Disconnected
        (
                // rejoin only when the session allows it, otherwise end the call
                if (mSessionParams.autoRejoin)
                    internalRejoinCall().doOnComplete {
                        CysalorLogger.info(
                            LogSource.MILLICAST,
                            "onCallDisconnected()",
                            "internalRejoinCall: completed " + tag(),
                        )

                        Timber.d("internalRejoinCall: completed ${tag()}")
                    }
                else
                    endCall().also {
                        CysalorLogger.info(
                            LogSource.MILLICAST,
                            "onCallDisconnected()",
                            "endCall: session auto rejoin = false ",
                        )

                    }
                )
                .subscribeOn(Schedulers.io())
                .subscribe({}, {
                    CysalorLogger.error(
                        LogSource.MILLICAST,
                        "onCallDisconnected()",
                        it,
                    )

                    Timber.e(it)
                }).addTo(compositeDisposable)

    }

    /**
     * Each new caller reports disconnects and failed connections back to this provider, which
     * makes every replacement caller able to trigger another rejoin or end.
     */
    private fun createNewCall() {
        mCall = factory.create().apply {
            onDisconnectListener = { onCallDisconnected() }
            onConnectionFailedToEstablish = { onCallFailedToEstablish() }
        }
    }

    /**
     * this method will be invoked when we need to rejoin the call.
     *
     *                     - waits for internet reachability, then fetches new stream data and starts a new call
     *
     */
    private fun internalRejoinCall(): Completable {
        Timber.d("internalRejoinCall() called ${tag()}")
        CysalorLogger.info(
                LogSource.MILLICAST,
                "internalRejoinCall() called",
                tag()
        )

        // Filtering true values and then dropping repeats lets only the first reachable signal
        // start a rejoin; for example, true, false, true becomes true, true and then a single
        // true.
        return networkMonitoring.onInternetReachability()
                .filter { it }
                .distinctUntilChanged()
                .flatMapCompletable {
                    // retryWhen with the default noRetryPredicate rethrows the first error;
                    // retry(3) then resubscribes the fetch-and-start chain up to three more times
                    // unless the error is SessionNotPublished, and each attempt builds a fresh
                    // caller.
                    getStreamData().toFlowable()
                            .map { it.toParams() }
                            .flatMapCompletable {
                                createNewCall()
                                mCall!!.startCall(it)
                            }.retryWhen(rejoinRetryPredicate)
                            .retry(3) { it !is MillicastService.SessionNotPublished } // check if the other peer wait our call (rejoin)
                }.subscribeOn(Schedulers.io())
                .andThen(
                        Completable.defer {
                            // Mute state is restored only after the new caller has started, and
                            // only when the session allows it and the last successful action was a
                            // mute.
                            if (mSessionParams.allowMuteStateRecovery && isCallMuted)
                                muteCall()
                            else
                                Completable.complete()
                        })
                .doOnComplete {
                    callState = CallStatus.Connected
                }.doOnError {
                    CysalorLogger.error(
                        LogSource.MILLICAST,
                        "internalRejoinCall error",
                        it,
                    )

                    // FailedToReConnect is recorded here; rejoinCall's own handlers set the same
                    // states again.
                    callState = CallStatus.FailedToReConnect
                }

    }


    /**
     * Broadcasters publish with channel and publisher token; viewers subscribe with account id and
     * channel; the result supplies the new websocket URL.
     */
    private fun getStreamData(): Single<StreamData> {
        return if (mSessionParams.isBroadcaster)
            service.publishStream(
                    mSessionParams.channelID,
                    mSessionParams.publisherToken
            )
        else
            service.subscribeToStream(mSessionParams.accountId, mSessionParams.channelID)
    }

    /**
     * Appended to log lines; it returns a placeholder until mCallParams has been set.
     */
    private fun tag(): String {
        return if (!::mCallParams.isInitialized)
            "Not Initialized"
        else
            "  --[channel=${mCallParams.channelID},broadcaster=${mCallParams.isBroadcaster}]"
    }

    private fun assertCallNotEnded(): Boolean {
        return callState != CallStatus.Ended
    }

    /**
     * Copies the current mCallParams and changes only wsUrl to the fetched full URL; mCallParams
     * itself is not updated, so each rejoin starts from the original params.
     */
    private fun StreamData.toParams(): MillicastCaller.Params =
            mCallParams.copy(wsUrl = getFullURL())


    /**
     * Arguments are positional, so their order must match the MillicastCaller.Params constructor.
     */
    private fun MillicastCallParams.toParams(): MillicastCaller.Params =
            MillicastCaller.Params(
                    isBroadcaster,
                    channelID,
                    wsUrl,
                    servers
            )

    companion object {
        // Injectable builder; each create returns an independent provider with its own caller,
        // state stream and subscriptions.
        class Factory @Inject constructor(
                private val factory: MillicastCaller.Companion.Factory,
                private val service: MillicastService,
                private val networkMonitoring: NetworkMonitoring
        ) {
            fun create(): MillicastCallProvider {
                return MillicastCallProvider(factory, service, networkMonitoring)
            }
        }
    }
}

/**
 * Stop any further trials in case of failure.
 */
val noRetryPredicate: (errStream: Flowable<Throwable>) -> Flowable<Unit> = { errStream: Flowable<Throwable> ->
    errStream.flatMap { Flowable.error<Unit>(it) }
}
