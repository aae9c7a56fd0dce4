/*
 * Puts an Agora RTC engine, driven through a SessionWorkerThread, behind the call-provider
 * interfaces, and reports call progress as an Rx stream of CallStatus. startCall saves the
 * subscriber's emitter, and every later assignment to callState is pushed into it. Engine
 * callbacks reach this object because it registers itself as the event handler; they move the
 * state to Connected or Disconnected. startStatelessCall turns the stream into a Completable that
 * finishes on the first Connected, and endCall tears the worker thread down and emits Ended. The
 * role and mute operations go through the worker thread and do nothing while there is none.
 */
package com.cysalor.sessionlibrary.session.agora

import android.content.Context

import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.CysalorCallProvider
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider
import com.cysalor.sessionlibrary.session.SessionCallParams
import com.cysalor.sessionlibrary.session.SessionNotStarted
import com.cysalor.sessionlibrary.session.agora.data.model.AGEventHandler
import com.cysalor.sessionlibrary.session.agora.data.source.SessionWorkerThread

import io.agora.rtc.Constants
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class AgoraCallProvider(private val context: Context) :
    AGEventHandler, CysalorCallProvider, CysalorSwitchableCallProvider {

    /**
     * Created by initWorkerThread and set back to null by endCall; every use goes through a safe
     * call, so engine operations do nothing before a start or after an end.
     */
    private var workerThread: SessionWorkerThread? = null

    @Volatile
    private var mAudioRouting = -1

    /**
     * Replaced on each startCall subscription, so only the most recent subscriber receives later
     * statuses.
     */
    lateinit var callStateEmitter: FlowableEmitter<CallStatus>
    lateinit var mCallParams: AgoraCallParams
    /**
     * Attached to the emitter as its disposable, so cancelling the subscription disposes it;
     * endCall clears it, and so does a completed startStatelessCall.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The setter emits every assignment, repeated values included, and only logs a warning when
     * there is no emitter yet or the subscriber has cancelled.
     */
    private var callState: CallStatus = CallStatus.NotStarted
        set(value) {
            field = value
            if (this::callStateEmitter.isInitialized && !callStateEmitter.isCancelled)
                callStateEmitter.onNext(value)
            else Timber.w("can't emit call state: the eventsStream is completed ")
        }

    /**
     * LATEST keeps only the newest status for a slow consumer; any throw during start, including
     * the params type check, is logged and passed to tryOnError, which does not throw if the
     * stream has already terminated.
     */
    override fun startCall(callParams: SessionCallParams): Flowable<CallStatus> =
        Flowable.create<CallStatus>({ emitter ->
            try {
                callStateEmitter = emitter
                callStateEmitter.setDisposable(compositeDisposable)
                startCallInternal(callParams)
            } catch (e: Throwable) {
                CysalorLogger.error(
                    LogSource.AGORA, "AgoraCallProvider startCall()", e
                )
                emitter.tryOnError(e)
            }
        }, BackpressureStrategy.LATEST)

    /**
     * Relies on the ordering of CallStatus: a status ordered after Connected becomes a
     * SessionNotStarted error, statuses before it are filtered out, and the first Connected
     * completes the Completable, with take(1) cancelling the upstream.
     */
    override fun startStatelessCall(callParams: SessionCallParams): Completable =
        startCall(callParams)
            .flatMap { state ->
                if (state > CallStatus.Connected) Flowable.error(SessionNotStarted())
                else Flowable.just(state)
            }
            .filter { it == CallStatus.Connected }
            .take(1)
            .ignoreElements()
            .doOnComplete {
                compositeDisposable.clear()
            }

    override fun startTalking() = Completable.fromAction {
        workerThread?.switchRole(Constants.CLIENT_ROLE_BROADCASTER)
    }

    override fun stopTalking() = Completable.fromAction {
        workerThread?.switchRole(Constants.CLIENT_ROLE_AUDIENCE)
    }

    override fun endCall(): Completable =
        Completable.fromAction {
            CysalorLogger.debug(LogSource.AGORA, "AgoraCallProvider endCall() called")
            Timber.d("endCall() called")
            // Makes a repeated endCall a no-op.
            if (callState == CallStatus.Ended) return@fromAction
            // The handler is removed before leaving, so callbacks from the teardown no longer
            // change callState.
            workerThread?.eventHandler()?.removeEventHandler()
            workerThread?.leaveChannel(workerThread?.engineConfig?.mChannel)
            workerThread?.exit()
            // Clearing the field lets a later startCall build a fresh thread through
            // initWorkerThread.
            workerThread = null
            // Ended is emitted to the subscriber before the disposables are cleared.
            callState = CallStatus.Ended
            compositeDisposable.clear()
        }

    override fun muteSelf() = Completable.fromAction {
        workerThread?.rtcEngine?.muteLocalAudioStream(true)
    }

    override fun unMuteSelf() = Completable.fromAction {
        workerThread?.rtcEngine?.muteLocalAudioStream(false)
    }

    override fun muteCall() = Completable.fromAction {
        workerThread?.rtcEngine?.muteLocalAudioStream(true)
    }

    override fun unMuteCall() = Completable.fromAction {
        workerThread?.rtcEngine?.muteLocalAudioStream(false)
    }

    /**
     * The type check runs before any state change; Starting is emitted next, and the thread is
     * ready and the handler registered before joinChannel, so the join callbacks reach this
     * object.
     */
    private fun startCallInternal(callParams: SessionCallParams) {
        check(callParams is AgoraCallParams) { "make sure callParams is instance of AgoraCallParams" }
        mCallParams = callParams
        callState = CallStatus.Starting
        initWorkerThread()
        workerThread?.eventHandler()?.addEventHandler(this)
        workerThread?.configEngine(
            if (mCallParams.isBroadcaster) Constants.CLIENT_ROLE_BROADCASTER
            else Constants.CLIENT_ROLE_AUDIENCE
        )

        workerThread?.joinChannel(mCallParams.channelID, mCallParams.userID, mCallParams.rtcToken)
    }

    private fun switchSpeaker() {
        // Enables the speakerphone only when the stored routing is not already the speakerphone,
        // which toggles the output.
        workerThread?.rtcEngine?.setEnableSpeakerphone(mAudioRouting != Constants.AUDIO_ROUTE_SPEAKERPHONE)
    }


    /**
     * Synchronized together with deInitWorkerThread, so concurrent starts cannot create two
     * threads.
     */
    @Synchronized
    private fun initWorkerThread() {
        if (null == workerThread) {
            workerThread = SessionWorkerThread(context)
            workerThread?.start()
            workerThread?.waitForReady()
        }
    }

    @Synchronized
    private fun deInitWorkerThread() {
        workerThread?.exit()
        try {
            // Waits for the thread to finish after exit; an interrupt is only printed, and the
            // field is cleared either way.
            workerThread?.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        workerThread = null
    }


    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        Timber.d("CysalorSession  " + "onJoinChannelSuccess " + channel + " " + (uid and 0xFFFFFFFFL.toInt()) + " " + elapsed)
        callState = CallStatus.Connected
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        // A join and a rejoin both map to Connected, so one stream can emit Connected more than
        // once.
        callState = CallStatus.Connected
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        Timber.d("CysalorSession    " + "onUserOffline " + (uid and 0xFFFFFFFFL.toInt()) + " " + reason)
    }

    override fun onConnectionInterrupted() {
        // An interruption is reported as Disconnected, while onConnectionLost leaves the state
        // unchanged.
        callState = CallStatus.Disconnected
    }

    override fun onConnectionLost() {
        // do nothing
    }

    override fun onExtraCallback(type: Int, vararg data: Any) {
        doHandleExtraCallback(type, *data)
    }

}
