// Stands in for Agora's real-time messaging SDK (io.agora.rtm) and its service, which can't be had
// here: an in-process message hub. Clients log in under a user id (a second login of the same id
// aborts the first one's connection), join channels, send channel messages to the other members and
// hear members join and leave; results and events arrive on the hub's own thread, in order. A test
// joins as a student through the same calls. Only the members the session library calls.
package io.agora.rtm

import android.content.Context
import java.util.concurrent.Executors

interface ResultCallback<T> {
    fun onSuccess(responseInfo: T)
    fun onFailure(errorInfo: ErrorInfo)
}

class ErrorInfo internal constructor(val errorCode: Int, val errorDescription: String) {
    override fun toString() = "ErrorInfo($errorCode, $errorDescription)"
}

interface RtmClientListener {
    fun onConnectionStateChanged(state: Int, reason: Int)
}

interface RtmChannelListener {
    fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember)
    fun onMemberJoined(member: RtmChannelMember)
    fun onMemberLeft(member: RtmChannelMember)
}

class RtmMessage internal constructor(val text: String)

class RtmChannelMember internal constructor(val userId: String, val channelId: String)

class RtmClient private constructor(internal val listener: RtmClientListener) {
    internal var userId: String? = null

    fun login(token: String?, userId: String, callback: ResultCallback<Void?>?) = Hub.run {
        when {
            token.isNullOrBlank() || userId.isBlank() -> callback.fail(2, "invalid token or user id")
            this@RtmClient.userId != null -> callback.fail(8, "already logged in")
            else -> {
                clients.remove(userId)?.let { abort(it) }
                clients[userId] = this@RtmClient
                this@RtmClient.userId = userId
                listener.onConnectionStateChanged(CONNECTING, REASON_LOGIN)
                listener.onConnectionStateChanged(CONNECTED, REASON_LOGIN_SUCCESS)
                callback?.onSuccess(null)
            }
        }
    }

    fun logout(callback: ResultCallback<Void?>?) = Hub.run {
        val id = userId ?: return@run callback.fail(102, "not logged in")
        leaveAll(this@RtmClient)
        clients.remove(id)
        userId = null
        listener.onConnectionStateChanged(DISCONNECTED, REASON_LOGOUT)
        callback?.onSuccess(null)
    }

    fun createChannel(channelId: String, listener: RtmChannelListener) = RtmChannel(this, channelId, listener)

    fun createMessage(text: String) = RtmMessage(text)

    companion object {
        @JvmStatic
        fun createInstance(context: Context, appId: String, listener: RtmClientListener): RtmClient {
            require(appId.isNotEmpty()) { "an app id is needed" }
            return RtmClient(listener)
        }
    }
}

class RtmChannel internal constructor(private val client: RtmClient, val id: String, internal val listener: RtmChannelListener) {
    private var joinedAs: String? = null

    fun join(callback: ResultCallback<Void?>?) = Hub.run {
        val userId = client.userId ?: return@run callback.fail(102, "not logged in")
        if (joinedAs != null) return@run callback.fail(6, "already joined")
        joinedAs = userId
        members(id).forEach { it.listener.onMemberJoined(RtmChannelMember(userId, id)) }
        channels.add(this@RtmChannel)
        callback?.onSuccess(null)
    }

    /** Also answers success for a channel its client's logout already left. */
    fun leave(callback: ResultCallback<Void?>?) = Hub.run {
        left(this@RtmChannel)
        callback?.onSuccess(null)
    }

    fun sendMessage(message: RtmMessage, callback: ResultCallback<Void?>?) = Hub.run {
        val from = joinedAs ?: return@run callback.fail(5, "not in the channel")
        members(id).filter { it !== this@RtmChannel }.forEach {
            it.listener.onMessageReceived(RtmMessage(message.text), RtmChannelMember(from, id))
        }
        callback?.onSuccess(null)
    }

    fun getMembers(callback: ResultCallback<List<RtmChannelMember>>?) = Hub.run {
        if (joinedAs == null) callback.fail(5, "not in the channel")
        else callback?.onSuccess(members(id).map { RtmChannelMember(it.joinedAs!!, id) })
    }

    fun release() {}

    internal fun isOf(client: RtmClient) = this.client === client

    internal fun leftAs(): String? = joinedAs.also { joinedAs = null }
}

private const val DISCONNECTED = 1
private const val CONNECTING = 2
private const val CONNECTED = 3
private const val ABORTED = 5
private const val REASON_LOGIN = 1
private const val REASON_LOGIN_SUCCESS = 2
private const val REASON_LOGOUT = 6
private const val REASON_REMOTE_LOGIN = 8

/** The messaging service: its state is touched only on its one thread. */
private object Hub {
    private val thread = Executors.newSingleThreadExecutor { Thread(it, "rtm-hub").apply { isDaemon = true } }
    val clients = mutableMapOf<String, RtmClient>()
    val channels = mutableListOf<RtmChannel>()

    fun ResultCallback<*>?.fail(code: Int, description: String) {
        this?.onFailure(ErrorInfo(code, description))
    }

    fun run(action: Hub.() -> Unit) {
        thread.execute { action() }
    }

    fun members(channelId: String) = channels.filter { it.id == channelId }

    fun left(channel: RtmChannel) {
        channels.remove(channel)
        val userId = channel.leftAs() ?: return
        members(channel.id).forEach { it.listener.onMemberLeft(RtmChannelMember(userId, channel.id)) }
    }

    fun leaveAll(client: RtmClient) = channels.filter { it.isOf(client) }.forEach { left(it) }

    /** The same user logged in elsewhere: this client is dropped from its channels and aborted. */
    fun abort(client: RtmClient) {
        leaveAll(client)
        client.userId = null
        client.listener.onConnectionStateChanged(ABORTED, REASON_REMOTE_LOGIN)
    }
}
