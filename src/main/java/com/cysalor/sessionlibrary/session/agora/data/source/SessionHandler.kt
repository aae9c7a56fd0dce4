/*
 * Routes each message posted to a SessionWorkerThread back to that thread's matching method,
 * unpacking the message obj into typed arguments. Join and config requests carry an Array whose
 * entries are type-checked. A request with a missing or mistyped entry is dropped without any
 * call. After release() clears the worker reference, every incoming message is only logged and
 * ignored.
 */
package com.cysalor.sessionlibrary.session.agora.data.source

import android.os.Handler
import android.os.Message
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import timber.log.Timber

/**
 * The no-argument Handler constructor binds to the Looper of the constructing thread, so it must
 * be built on the thread that should run these calls.
 */
class SessionHandler(threadToProcess: SessionWorkerThread?) : Handler() {
    private var mWorkerThread: SessionWorkerThread?


    init {
        mWorkerThread = threadToProcess
    }

    fun release() {
        mWorkerThread = null
    }

    override fun handleMessage(msg: Message) {
        // Messages still queued after release() land here and are discarded.
        if (mWorkerThread == null) {
            CysalorLogger.debug(
                LogSource.AGORA,
                "CysalorSession handlerIsAlready  Released ${msg.what}"
            )
            Timber.d("CysalorSession handlerIsAlready  Released ${msg.what}")
            return
        }
        when (msg.what) {
            SessionWorkerThread.ACTION_WORKER_THREAD_QUIT -> mWorkerThread?.exit()
            SessionWorkerThread.ACTION_WORKER_JOIN_CHANNEL -> {
                 (msg.obj as? Array<*>)?.let {
                    val channelName=it.getOrNull(0)
                    val userId=it.getOrNull(1)
                    val rtcToken=it.getOrNull(2)
                    if (channelName is String && userId is String && rtcToken is String){
                        mWorkerThread?.joinChannel(channelName,userId,rtcToken)
                    }
                }

                 }
            SessionWorkerThread.ACTION_WORKER_LEAVE_CHANNEL -> {
                // A non-String obj becomes null, which leaveChannel accepts.
                val channelName=msg.obj as? String
                mWorkerThread?.leaveChannel(channelName)
            }
            SessionWorkerThread.ACTION_WORKER_CONFIG_ENGINE -> {
                (msg.obj as? Array<*>)?.let {
                    val cRole=it.getOrNull(0)
                    if (cRole is Int){
                        mWorkerThread?.configEngine(cRole)
                    }
                }
            }
        }
    }

}
