/*
 * Joins one messaging channel at a time through the client that ChatLogin holds. createChannel
 * leaves and releases any previous channel, then joins the new one and keeps it only once the join
 * succeeds; sending and member queries use that kept channel. One listener serves every channel
 * created here and feeds the message and membership subjects, which callers read as buffered
 * Flowables.
 */
package com.cysalor.sessionlibrary.message

import android.content.Context
import com.cysalor.sessionlibrary.message.data.model.SessionMessageModel
import com.cysalor.sessionlibrary.message.data.source.ChatLogin
import com.cysalor.sessionlibrary.message.data.source.resultOf
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import io.agora.rtm.ResultCallback
import io.agora.rtm.ErrorInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * One messaging channel at a time, joined through the logged-in client of [login]: its messages,
 * its members and their joining and leaving.
 */
class ChatRoom(private val login: ChatLogin, private val context: Context) {

    /**
     * Volatile because it is written in the SDK's join and leave callbacks and read by each call
     * from the caller's thread.
     */
    @Volatile
    private var channel: RtmChannel? = null
    /**
     * PublishSubjects replay nothing: a subscriber sees only events after it subscribes.
     */
    private val messages = PublishSubject.create<SessionMessageModel>()
    private val memberJoinedStatus = PublishSubject.create<Pair<String, Boolean>>()

    private val channelListener = object : RtmChannelListener {
        override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
            messages.onNext(SessionMessageModel(message.text, fromMember.userId))
        }

        override fun onMemberJoined(member: RtmChannelMember) {
            memberJoinedStatus.onNext(member.userId to true)
        }

        override fun onMemberLeft(member: RtmChannelMember) {
            memberJoinedStatus.onNext(member.userId to false)
        }
    }

    fun createChannel(channelId: String): Single<String> = Single.create { emitter ->
        channel?.let { previous ->
            channel = null
            previous.leave(null)
            previous.release()
        }
        val created = login.rtmClient.createChannel(channelId, channelListener)
        // The channel is stored only on a successful join, so before then sendMessage and
        // getMemberList fail.
        val result = emitter.resultOf<Void?, String>("join $channelId") { channel = created; channelId }
        created.join(object : ResultCallback<Void?> {
            override fun onSuccess(value: Void?) {
                result.onSuccess(value)
            }

            override fun onFailure(error: ErrorInfo) {
                // Released on failure because it was never stored, and nothing else would release
                // it.
                created.release()
                result.onFailure(error)
            }
        })
    }

    fun leaveChannel(): Single<Boolean> = Single.create { emitter ->
        val joined = channel ?: return@create emitter.onSuccess(false)
        joined.leave(emitter.resultOf<Void?, Boolean>("leave ${joined.id}") {
            // Cleared and released only after the leave succeeds; on failure the channel stays
            // stored.
            channel = null
            joined.release()
            true
        })
    }

    fun sendMessage(message: String): Single<String> = Single.create { emitter ->
        val joined = channel ?: return@create emitter.onError(IllegalStateException("no channel joined"))
        joined.sendMessage(login.rtmClient.createMessage(message), emitter.resultOf<Void?, String>("send") { message })
    }

    fun hasMessage(): Flowable<SessionMessageModel> = messages.toFlowable(BackpressureStrategy.BUFFER)

    fun getMemberList(): Single<List<String>> = Single.create { emitter ->
        val joined = channel ?: return@create emitter.onError(IllegalStateException("no channel joined"))
        // Maps the SDK's members to their user IDs only.
        joined.getMembers(emitter.resultOf<List<RtmChannelMember>, List<String>>("members") { members -> members.map { it.userId } })
    }

    fun getMemberJoinedStatus(): Flowable<Pair<String, Boolean>> = memberJoinedStatus.toFlowable(BackpressureStrategy.BUFFER)

    fun getUserConnectionStatus(): Flowable<Int> = login.getConnectionStatus()
}
