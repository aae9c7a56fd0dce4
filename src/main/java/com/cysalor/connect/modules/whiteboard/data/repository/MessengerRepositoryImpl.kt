/*
 * Tracks which invited students are online in a whiteboard session's chat room and relays that
 * room's chat messages and connection state. Joining creates the channel, zips the invited
 * students with the room's current members into a cached list, and only after that succeeds
 * subscribes to member join and leave events that patch the cache one student at a time. Each
 * cache change is pushed to a BehaviorSubject, so list subscribers get the latest list at once.
 * Leaving disposes the event subscription before leaving the channel.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.google.gson.Gson
import com.cysalor.connect.core.extension.replace
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository
import com.cysalor.connect.modules.whiteboard.data.model.ChatMessage
import com.cysalor.connect.modules.whiteboard.data.model.mapper.mapToConnectionStatus
import com.cysalor.connect.modules.whiteboard.data.model.mapper.toEntity
import com.cysalor.connect.modules.whiteboard.data.source.InvitedStudentDS
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.ChatMessageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.StudentOnlineStatusEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.ConnectionStatus
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.sessionlibrary.message.ChatRoom
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@WhiteboardScope
class MessengerRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val invitedStudent: InvitedStudentDS,
    private val chatChannel: ChatRoom
) : MessengerRepository {

    /**
     * Set by joinChatChannel before the channel is created; getAllStudentsStatusObservation reads
     * it with !!, so it must not run before a join.
     */
    private var sessionID: String? = null
    private val compositeDisposable = CompositeDisposable()
    private var studentsList = listOf<StudentOnlineStatusEntity>()

    private var studentsListStream = BehaviorSubject.create<List<StudentOnlineStatusEntity>>()

    /**
     * All cache writes go through here so the stored list and the stream never disagree.
     */
    private fun setStudentsList(value: List<StudentOnlineStatusEntity>) {
        studentsList = value
        Timber.d("list updated:${studentsList.map { it.studentId to it.isStudentOnline }}:")
        studentsListStream.onNext(studentsList)
    }

    override fun joinChatChannel(sessionID: String): Completable {
        this.sessionID = sessionID
        return chatChannel.createChannel("ChatChannel:$sessionID")
            .flatMapCompletable { getAllStudentsStatusObservation() }
            .doOnComplete { startStudentsStatusObservation() }
            .doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD, "joinChatChannel", error = it)
            }
    }

    /**
     * Online flags are matched by studentId. For example, invited A, B, C with members B and X
     * gives A offline, B online, C offline; X is dropped because only invited students are kept.
     */
    private fun getAllStudentsStatusObservation(): Completable {
        return fetchInvitedStudents(sessionID!!)
            .zipWith(getOnlineStudents(),
            BiFunction { allStudents: List<StudentOnlineStatusEntity>, onlineUsers: List<StudentOnlineStatusEntity> ->
                allStudents.map { st ->
                    st.copy(isStudentOnline = onlineUsers.firstOrNull { st.studentId == it.studentId } != null)}
            })
            .doOnSuccess { setStudentsList(it) }.ignoreElement()
    }

    /**
     * Runs only after the initial list is cached, so single-student updates patch a filled list.
     * An error is logged and ends the subscription; the disposable is kept so leaveChatChannel can
     * stop it.
     */
    private fun startStudentsStatusObservation() {
        getStudentStatusUpdates()
            .subscribeOn(Schedulers.io())
            .doOnError {
                CysalorLogger.error(LogSource.AGORA, "startStudentsStatusObservation", error = it)
            }
            .subscribe({updateCachedStudents(it)}, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

        override fun leaveChatChannel(): Completable {
        // clear disposes the observation but leaves the container usable, so a later join can add
        // a new one. The cached list and the subject are not reset.
        compositeDisposable.clear()
        return chatChannel.leaveChannel().ignoreElement()
    }

    override fun getCurrentStudentStatus(): List<StudentOnlineStatusEntity> {
        return studentsList
    }

    override fun getOnlineStudents(): Single<List<StudentOnlineStatusEntity>> = chatChannel.getMemberList()
        .map { list ->
            val orderedList = mutableListOf<StudentOnlineStatusEntity>()
            list.forEach {
                // Each member ID becomes an entry that is marked online and has an empty first
                // field.
                orderedList.add(StudentOnlineStatusEntity("", it, true))}
            orderedList.toList()
        }.doOnError { CysalorLogger.error(LogSource.WHITEBOARD, "getOnlineStudents", error = it) }

    override fun getStudentStatusUpdates(): Flowable<StudentOnlineStatusEntity> {
        // Each event is a pair of member ID and a joined flag.
        return chatChannel.getMemberJoinedStatus()
            .map { StudentOnlineStatusEntity("", it.first, it.second) }
            .doOnError { CysalorLogger.error(LogSource.WHITEBOARD, "memberJoinedStatus", error = it) }
    }

    override fun getStudentOfflineStatusUpdates(): Flowable<String> {
        return chatChannel.getMemberJoinedStatus()
            .filter { !it.second }
            .map { CysalorLogger.debug(LogSource.AGORA, "member left", it.first); it.first }
            .doOnError { CysalorLogger.error(LogSource.WHITEBOARD, "memberOfflineStatus", error = it) }
    }


    override fun getStudentsStatusUpdates(): Flowable<List<StudentOnlineStatusEntity>> {
        // LATEST drops intermediate lists for slow subscribers; the subject replays the last list
        // to new subscribers, and nothing is emitted before the first list is set.
        return studentsListStream.toFlowable(BackpressureStrategy.LATEST)
            .doOnError { CysalorLogger.error(LogSource.WHITEBOARD, "studentsListStream", error = it) }
    }

    override fun getChatMessageUpdates(): Flowable<ChatMessageEntity> {
        return chatChannel.hasMessage()
            .map { convertMessage(it.message, it.userId) }
            .doOnError { CysalorLogger.error(LogSource.WHITEBOARD, "chatMessagesFailure", error = it) }
    }

    private fun fetchInvitedStudents(sessionID: String): Single<List<StudentOnlineStatusEntity>> {
        // Takes the current user's ID, flattens the invited list into single items, maps each to
        // an entity and collects them back into one list.
        return userRepository.getUser()
            .map { it.user.userId}
            .flatMapPublisher { userId -> invitedStudent.getInvitedStudents(sessionID, userId).flattenAsFlowable { it } }
            .map { it.toEntity() }
            .toList()
            .doOnError { CysalorLogger.error(LogSource.WHITEBOARD, "getInvitedStudents", error = it) }
    }

    private fun updateCachedStudents(st: StudentOnlineStatusEntity) {

        Timber.d("updateCachedStudents: $st")
        // Builds a new list rather than mutating the old one, so lists already emitted stay
        // unchanged.
        setStudentsList(studentsList.replace({ studentId == st.studentId}, { copy(isStudentOnline = st.isStudentOnline)}))
    }

    private fun convertMessage(message: String, userId: String): ChatMessageEntity {
        var chatMessage: ChatMessage
        try {
            // A message that is not valid JSON becomes an empty name and text instead of erroring
            // the stream; the sender ID still comes from the room.
            chatMessage = Gson().fromJson(message, ChatMessage::class.java)
        } catch (e: Exception) {
            Timber.d("convertMessage   $e")
            chatMessage = ChatMessage("", "")
        }
        val msgText = chatMessage.message
        val userName = chatMessage.userName

        return ChatMessageEntity(
            userName, userId, msgText
        )
    }

    /**
     * Maps each room connection state to the domain ConnectionStatus.
     */
    override fun getUserConnectionStatus(): Flowable<ConnectionStatus> =
        chatChannel.getUserConnectionStatus()
            .map { it.mapToConnectionStatus() }
}
