/*
 * Carries whiteboard student actions over a session chat channel and merges locally sent and
 * remotely received actions into one stream. Joining builds the channel name from a prefix plus
 * the session id and stores that id. Sending pushes the action into the local relay first, then
 * sends it as JSON and, if the send fails, pushes a substitute action flagged as an error.
 * getActionMessage subscribes to incoming messages, parses each one into the same relay and
 * exposes it with consecutive repeats dropped. onClear ends those incoming subscriptions.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import com.cysalor.connect.core.extension.toStringData
import com.cysalor.connect.modules.whiteboard.data.model.ActionModel
import com.cysalor.connect.modules.whiteboard.data.model.mapper.mapToEntity
import com.cysalor.connect.modules.whiteboard.data.model.mapper.toModel
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.message.ChatRoom
import com.cysalor.sessionlibrary.message.data.model.SessionMessageModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo

private const val CHANNEL_NAME = "ActionsChannel:"

class ActionsChannelRepositoryImpl @Inject constructor(private val actionsChannel: ChatRoom) :
    ActionsChannelRepository {

    /**
     * Shared by sends and received messages; a relay has no terminal state, so failures upstream
     * never end it, and late subscribers miss earlier actions.
     */
    private val actionsStream = PublishRelay.create<ActionEntity>()
    private var lastSessionId = ""

    override val sessionId: String
        get() = lastSessionId

    override fun joinActionsChannel(sessionID: String) =
        actionsChannel.createChannel("$CHANNEL_NAME$sessionID").ignoreElement()
            .doOnError { CysalorLogger.error(LogSource.WHITEBOARD, "joinActionChannel", it) }.also {
                // Runs when the Completable is built, not when it completes, so the id is stored
                // even if the join later fails or is never subscribed.
                lastSessionId = sessionID
            }

    override fun leaveActionsChannel() =
        actionsChannel.leaveChannel().ignoreElement()

    override fun sendAction(actionEntity: ActionEntity): Completable {
        //add to model just locally
        actionsStream.accept(actionEntity)

        CysalorLogger.info(LogSource.WHITEBOARD, "send action", actionEntity.toStringData())
        return actionsChannel.sendMessage(
            actionEntity.toModel()?.let { Gson().toJson(it, ActionModel::class.java) } ?: ""
        ).ignoreElement()
            .doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD, "sendActionFailure", it)
                // The failed action was already shown locally, so a replacement is pushed to take
                // its place.
                returnLastAction(actionEntity)
            }
    }

    private fun returnLastAction(actionEntity: ActionEntity) {
        //actionEntity has the failed action but showing hand raised or un_mute
        val lastActionToShow = if (actionEntity.type == StudentActionType.UN_MUTE)
            StudentActionType.RAISE_HAND
        else
            StudentActionType.UN_MUTE

        actionsStream.accept(
            actionEntity.copy(type = lastActionToShow, isError = true)
        )
    }

    override fun getActionMessage(): Flowable<ActionEntity> {
        // Each call adds another subscription to compositeDisposable, which stays active until
        // onClear.
        receiveActions()
            .subscribeOn(Schedulers.io()).subscribe({
                actionsStream.accept(it)
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)

        return actionsStream
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged { myAction -> "${myAction.studentId}_${myAction.type}" }
            .doOnNext {
                CysalorLogger.info(LogSource.WHITEBOARD, "getActionMessageUpdates", it.toStringData())
                Timber.d("getActionMessageStream() called with $it")
            }.doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD, "actionsStreamFailure", it)
            }
    }

    private fun receiveActions() =
        actionsChannel.hasMessage()
            .flatMap(::parseActionJson, true).doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD, "receiveActions", it)
            }

    private fun parseActionJson(messageModel: SessionMessageModel) =
        Flowable.fromCallable {
            CysalorLogger.info(
                LogSource.WHITEBOARD,
                "parseActionJson",
                debugInfo = "message = ${messageModel.message}  ---- userId = ${messageModel.userId}"
            )
            // A null result from Gson makes this message's flowable fail with a
            // NullPointerException. The sender id comes from the message, not the JSON.
            Gson().fromJson(messageModel.message, ActionModel::class.java)!!.mapToEntity(
                messageModel.userId
            )
        }

    override fun onClear() {
        // clear, unlike dispose, leaves the container usable, so getActionMessage can subscribe
        // again.
        compositeDisposable.clear()
    }

    private val compositeDisposable = CompositeDisposable()
}
