package com.cysalor.sessionlibrary.message.data.source

import android.content.Context
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.model.SessionConstants
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * The app's one real-time messaging client, logged in with the session's rtm token. ChatRooms make
 * their channels from it and read its connection states (3 connected, 4 reconnecting, 5 aborted:
 * the same user signed in elsewhere).
 */
class ChatLogin(private val context: Context) {

    private val connectionStates = PublishSubject.create<Int>()

    val rtmClient: RtmClient by lazy {
        RtmClient.createInstance(context, SessionConstants.getAgoraAppId(context), object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {
                Timber.d("CysalorSession chat connection state=$state reason=$reason")
                CysalorLogger.debug(LogSource.AGORA, "chat connection state=$state reason=$reason")
                connectionStates.onNext(state)
            }
        })
    }

    fun login(userId: String, token: String): Single<String> = Single.create { emitter ->
        rtmClient.login(token, userId, emitter.resultOf("login") { userId })
    }

    fun logout(): Single<Boolean> = Single.create { emitter ->
        rtmClient.logout(emitter.resultOf("logout") { true })
    }

    fun getConnectionStatus(): Flowable<Int> = connectionStates.toFlowable(BackpressureStrategy.BUFFER)
}

/**
 * A messaging callback that hands [onSuccess]'s value or the failure named by [action] to this emitter.
 */
internal fun <T, R : Any> SingleEmitter<R>.resultOf(action: String, onSuccess: (T) -> R) = object : ResultCallback<T> {
    override fun onSuccess(responseInfo: T) {
        this@resultOf.onSuccess(onSuccess(responseInfo))
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        CysalorLogger.error(LogSource.AGORA, "chat $action", errorInfo.toString())
        tryOnError(IllegalStateException("chat $action failed: $errorInfo"))
    }
}
