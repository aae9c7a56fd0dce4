/*
 * Runs a dedicated looper thread that owns one RtcEngine and carries out join, leave, role and
 * quit requests on it one at a time. joinChannel, leaveChannel, configEngine and exit first check
 * the calling thread. Off the worker thread, they pack their arguments into a Message for the
 * SessionHandler built in run(), which calls the same method again on the worker thread. Callers
 * must start() the thread and then waitForReady() before making requests, because mWorkerHandler
 * stays null until run() creates it, and a send on null does nothing. leaveChannel destroys the
 * engine, and the next join or config creates a new one.
 */
package com.cysalor.sessionlibrary.session.agora.data.source

import android.content.Context
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.preference.PreferenceManager
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.model.SessionConstants
import com.cysalor.sessionlibrary.session.agora.data.model.EngineConfig
import com.cysalor.sessionlibrary.session.agora.data.model.SessionConstant
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import javax.inject.Inject
import timber.log.Timber

class SessionWorkerThread @Inject constructor(private val context: Context) : Thread() {
    /**
     * Null until run() creates it after Looper.prepare().
     */
    private var mWorkerHandler: SessionHandler? = null
    /**
     * Set true only after both the handler and the engine exist.
     */
    private var mReady = false
    private var mRtcEngine: RtcEngine? = null


    /**
     * The same instance is passed to MyEngineEventHandler below.
     */
    val engineConfig = EngineConfig()

    init {
        // Loads the stored uid, or 0 when none was saved.
        engineConfig.mUid = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(SessionConstant.PrefManager.PREF_PROPERTY_UID, 0)
    }

    /**
     * Declared after the init block, so the event handler receives the config with the uid already
     * loaded.
     */
    private val mEngineEventHandler=MyEngineEventHandler(engineConfig)

    companion object {
        // SessionHandler switches on these what codes to pick the method to call.
        const val ACTION_WORKER_THREAD_QUIT = 0X1011 // quit the thread
        const val ACTION_WORKER_JOIN_CHANNEL = 0X2010
        const val ACTION_WORKER_LEAVE_CHANNEL = 0X2011
        const val ACTION_WORKER_CONFIG_ENGINE = 0X2012
    }

    /**
     * Polls every 20 ms until run() sets mReady. An interrupt is logged and polling continues, so
     * this blocks until the thread is ready, or indefinitely if it was never started.
     */
    fun waitForReady() {
        while (!mReady) {
            try {
                sleep(20)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            Timber.d("CysalorSession   wait for  ${SessionWorkerThread::class.java.simpleName}")

        }
    }

    override fun run() {
        Timber.d("CysalorSession    start to run ${"run"}")
        // prepare() must come before the handler is built, so that the handler binds to this
        // thread's looper.
        Looper.prepare()
        mWorkerHandler = SessionHandler(this)
        // The engine is created before mReady is set, so a caller released by waitForReady finds
        // it already in place.
        ensureRtcEngineReadyLock()
        mReady = true
        // enter thread looper, should not return until quit() is called.
        Looper.loop()
    }

    /**
     * Joins the channel on the worker thread, posting the request there when called from another thread.
     */

    fun joinChannel(channel: String, userID: String, rtcToken: String) {
        // Off the worker thread, the arguments are sent as [channel, userID, rtcToken], the order
        // SessionHandler unpacks.
        if (Thread.currentThread() != this) {
            CysalorLogger.debug(LogSource.AGORA, "agoraJoinChannel worker thread asynchronously")
            Timber.d("CysalorSession   joinChannel()   worker thread asynchronously $channel $userID")

            val msg = Message()
            msg.what = ACTION_WORKER_JOIN_CHANNEL
            msg.obj = arrayOf(channel, userID, rtcToken)

            mWorkerHandler?.sendMessage(msg)
            return
        }
        // Only SecurityException is caught; any other exception from the engine leaves this
        // method.
        try {
            // Recreates the engine if an earlier leaveChannel destroyed it.
            ensureRtcEngineReadyLock()
            mRtcEngine?.joinChannelWithUserAccount(
                rtcToken,
                channel, userID
            );
            engineConfig.mChannel = channel
            CysalorLogger.debug(LogSource.AGORA, "agoraJoinChannel")
            Timber.d("CysalorSession  joinChannel  $channel $userID")
        } catch (e: SecurityException) {
            CysalorLogger.error(LogSource.AGORA, "joinChannel", e)
            Timber.e(e)
        }
    }

    fun leaveChannel(channel: String?) {
        if (Thread.currentThread() != this) {
            CysalorLogger.debug(LogSource.AGORA, "leaveChannel currentThread")
            Timber.d("CysalorSession  leaveChannel()   worker thread asynchronously $channel")
            val msg = Message()
            msg.what = ACTION_WORKER_LEAVE_CHANNEL
            msg.obj = channel
            mWorkerHandler?.sendMessage(msg)
            return
        }
        // Order of teardown: detach the event handler, leave, then destroy the engine, so the next
        // ensureRtcEngineReadyLock call builds a fresh engine.
        mRtcEngine?.removeHandler(mEngineEventHandler.mRtcEventHandler)
        mRtcEngine?.leaveChannel()
        RtcEngine.destroy()
        mRtcEngine = null
        // Clears only the channel; the role and uid remain for the next session.
        engineConfig.reset()
        CysalorLogger.debug(LogSource.AGORA, "CysalorSession  leaveChannel $channel")
        Timber.d("CysalorSession  leaveChannel $channel")
    }

    /**
     * Unlike configEngine, this neither checks the calling thread nor creates an engine, so with
     * no engine only the stored role changes.
     */
    fun switchRole(cRole: Int) {
        engineConfig.mClientRole = cRole
        mRtcEngine?.setClientRole(cRole)
       Timber.d("CysalorSession  switchRole  $cRole")
    }

    fun configEngine(cRole: Int) {
        if (Thread.currentThread() != this) {
            Timber.d("CysalorSession  configEngine()  worker thread asynchronously $cRole")

            val msg = Message()
            msg.what = ACTION_WORKER_CONFIG_ENGINE
            // Wrapped in an Array<Any> because SessionHandler reads the role as the array's first
            // entry and requires it to be an Int.
            msg.obj = arrayOf<Any>(cRole)
            mWorkerHandler?.sendMessage(msg)
            return
        }
        ensureRtcEngineReadyLock()
        engineConfig.mClientRole = cRole
        mRtcEngine?.setClientRole(cRole)
        Timber.d("CysalorSession  configEngine $cRole")


    }

    // Creates and sets up the engine on first use.
    private fun ensureRtcEngineReadyLock(): RtcEngine? {

        // A creation failure is rethrown as RuntimeException; when this happens inside run(), the
        // thread ends before mReady is set.
        if (mRtcEngine == null) {
            try {
                mRtcEngine =
                    RtcEngine.create(
                        context,
                        SessionConstants.getAgoraAppId(context),
                        mEngineEventHandler.mRtcEventHandler
                    )
            } catch (e: Exception) {
                CysalorLogger.error(LogSource.AGORA, "ensureRtcEngineReadyLock", e)
                Timber.e(Log.getStackTraceString(e))
                throw RuntimeException(
                    ("NEED TO check rtc sdk init fatal error" + Log.getStackTraceString(e)).trimIndent()
                )
            }

            // set channel profile to live broadcasting
            mRtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            // Requests volume indications at a 60000 ms interval, which is once a minute.
            mRtcEngine?.enableAudioVolumeIndication(60000, 3, true)
        }

        return mRtcEngine
    }

    /**
     * Null before run() creates the engine and after leaveChannel destroys it.
     */
    val rtcEngine: RtcEngine?
        get() = mRtcEngine

    fun eventHandler(): MyEngineEventHandler {
        return mEngineEventHandler
    }





    fun exit() {
        if (Thread.currentThread() != this) {
            CysalorLogger.debug(LogSource.AGORA, " CysalorSession  exit()   exit app thread asynchronously")
            Timber.d("CysalorSession  exit()   exit app thread asynchronously")

            // The handler calls exit() again on the worker thread when this message arrives.
            mWorkerHandler?.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT)
            return
        }
        mReady = false
        Timber.d("CysalorSession  exit()  start")

        // quit() discards messages still pending, so requests queued behind this one never run;
        // release() then makes the handler ignore any message it still receives.
        Looper.myLooper()?.quit()
        mWorkerHandler?.release()
        Timber.d("CysalorSession  exit()  end")
    }

}
