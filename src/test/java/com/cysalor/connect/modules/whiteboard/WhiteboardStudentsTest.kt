/*
 * Tests the student-handling pieces directly, outside the screen: ChatLogin, ChatRoom, the channel
 * repositories, the use cases and the two reducers, run against a StubBackend. setUp makes
 * RxJava's io and main-thread schedulers run work in place, starts the stub and points the network
 * layer at it through a system property; tearDown clears the property, stops the stub and resets
 * the schedulers. The tests cover rejoining a channel, the messages the send reducer emits when a
 * student row is clicked, and the received-actions reducer muting a student with a raised hand who
 * leaves the chat. The reducers work on a WhiteboardUIStatus held in a local var, which a
 * StateModifier built from lambdas reads and replaces.
 */
package com.cysalor.connect.modules.whiteboard

import android.app.Application
import android.content.Context
import backend.StubBackend
import com.cysalor.connect.base.presentation.viewmodel.StateModifier
import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.connect.core.data.auth.UserManagementScope
import com.cysalor.connect.core.data.executors.SingleExecutor
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.connect.modules.usermanagement.domain.entity.UserEntity
import com.cysalor.connect.modules.usermanagement.domain.entity.UserWithPortalIdEntity
import com.cysalor.connect.modules.whiteboard.data.model.InvitedStudentStatusModel
import com.cysalor.connect.modules.whiteboard.data.repository.ActionsChannelRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.MessengerRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.SecondaryCallRouterImpl
import com.cysalor.connect.modules.whiteboard.data.source.InvitedStudentDS
import com.cysalor.connect.modules.whiteboard.data.source.LeaveSessionDS
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.TimedActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionStudentLeaveParam
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetActionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetStudentActionsUpdatesUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.ListenToStudentChannelUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendActionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendFailureActionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendMuteActionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendUnMuteActionUseCase
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SendStudentActionReducer
import com.cysalor.connect.modules.whiteboard.presentation.reducers.StudentReceivedActionsReducer
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentUIStatus
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.WhiteboardUIStatus
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.domain.excepation.NAException
import com.cysalor.sessionlibrary.message.ChatRoom
import com.cysalor.sessionlibrary.message.data.source.ChatLogin
import com.google.gson.Gson
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhiteboardStudentsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    private val backend = StubBackend()

    @Before
    fun setUp() {
        // Trampoline runs io work on the subscribing thread, so most test() subscriptions have
        // their results as soon as await returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend.start()
        // This sets the property named by BackendOverrideInterceptor.PROPERTY to the stub's base
        // URL; tearDown clears it again so it does not carry into other tests.
        System.setProperty(BackendOverrideInterceptor.PROPERTY, backend.baseUrl)
    }

    @After
    fun tearDown() {
        // The property is cleared before the stub stops.
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        backend.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Because it is lazy, the network is built on first use inside a test, after setUp has set the
     * property.
     */
    private val network by lazy { NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(context, gson), gson), gson) }
    private val prefs = context.getSharedPreferences("whiteboard-students", Context.MODE_PRIVATE)

    /**
     * Every call makes a new ChatLogin with the token "rtm-" plus the id and blocks until the
     * login finishes.
     */
    private fun login(userId: String) = ChatLogin(context).also { it.login(userId, "rtm-$userId").test().await() }

    /**
     * Blocks until the room has joined the channel, so later sends and subscriptions start on a
     * joined channel.
     */
    private fun joined(login: ChatLogin, channel: String) = ChatRoom(login, context).also { it.createChannel(channel).test().await() }

    /**
     * This overload uses a fresh login each time; the overload above is for sharing one login
     * between rooms.
     */
    private fun joined(userId: String, channel: String) = joined(login(userId), channel)

    /**
     * Polls every 10 ms for up to 5 s, then asserts once more so a timeout fails the test.
     */
    private fun eventually(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(done())
    }

    @Test
    fun aRoomThatJoinsItsChannelAgainHearsEachMessageOnce() {
        // The teacher joins the same channel name a second time, and that second join must
        // complete too.
        val teacher = joined("1001", "ChatChannel:again")
        teacher.createChannel("ChatChannel:again").test().await().assertComplete()
        // The subscription starts after both joins, so one message sent afterward is expected
        // exactly once in the list.
        val heard = teacher.hasMessage().test()
        joined("2001", "ChatChannel:again").sendMessage("hello").test().await()
        assertEquals(listOf("hello"), heard.values().map { it.message })
    }

    @Test
    fun clickingAStudentUnmutesARaisedHandAfterMutingTheSpeakerAndMutesASpeaker() {
        // A random id keeps this test's prefs entry and channel names apart from other tests.
        val sessionId = UUID.randomUUID().toString()
        // SendMuteActionUseCase is given a SessionsLocalDS over these prefs, which holds this
        // entry under the session id.
        prefs.edit().putString(sessionId, """{"session":{"provider":"Agora"},"providerName":"Agora"}""").commit()
        val actions = ActionsChannelRepositoryImpl(joined("1001", "ActionsChannel:$sessionId"))
        actions.joinActionsChannel(sessionId).test().await()
        // Student 2001 records everything the teacher sends on the actions channel.
        val student = joined("2001", "ActionsChannel:$sessionId").hasMessage().test()

        val mute = SendMuteActionUseCase(actions, SessionsLocalDS(prefs))
        val reducer = SendStudentActionReducer(SendActionUseCase(mute, SendUnMuteActionUseCase(actions)))
        // Every row built here is online; a null action leaves the row with no action.
        fun status(id: String, name: String, action: StudentActionType?) =
            StudentUIStatus(name, id, true, action?.let { TimedActionEntity(ActionEntity(it, id, name)) })
        // Start state: 2001 is unmuted, 2002 has a raised hand and 2003 has done nothing.
        var state = WhiteboardUIStatus.INITIAL_STATE.copy(studentsStatus = listOf(
            status("2001", "Laila", StudentActionType.UN_MUTE), status("2002", "Youssef", StudentActionType.RAISE_HAND), status("2003", "Omar", null)
        ))
        // Every read and write lambda uses the same local var, so each reduce sees the state the
        // previous one left.
        val modifier = StateModifier({ state }, { state }, { state = it }, { state = it }, { state = it })

        // Clicking raised hand 2002 while 2001 is unmuted gives two messages: a=3 muting 2001,
        // then a=2 unmuting 2002.
        reducer.reduce("2002", modifier)
        student.awaitCount(2)
        // Clicking 2001 gives the third message, a=3 for 2001; clicking 2003, which has no action,
        // is expected to add nothing by the time of the check.
        reducer.reduce("2001", modifier)
        reducer.reduce("2003", modifier)
        student.awaitCount(3)
        assertEquals(
            listOf("""{"a":3,"si":"2001","n":"Laila"}""", """{"a":2,"si":"2002","n":"Youssef"}""", """{"a":3,"si":"2001","n":"Laila"}"""),
            student.values().map { it.message }
        )
    }

    @Test
    fun aStudentWhoLeavesTheChatWithARaisedHandIsMuted() {
        // This test's session id is "502", with the same Agora entry the mute use case can read.
        prefs.edit().putString("502", """{"session":{"provider":"Agora"},"providerName":"Agora"}""").commit()
        // Teacher 1001 is stored in the same UserCache that the AuthenticationRepositoryImpl on
        // the next line reads.
        UserLocalDS(UserCache(prefs), gson).saveUser(UserWithPortalIdEntity(UserEntity("1001", null, "Mona", "Adel", "mona@school.example"), "1")).blockingAwait()
        val users = AuthenticationRepositoryImpl(UserLocalDS(UserCache(prefs), gson), UserRemoteDS(network, UserManagementScope(), gson))
        // A single teacher login is shared by the actions room and the messenger's chat room.
        val teacher = login("1001")
        val actions = ActionsChannelRepositoryImpl(joined(teacher, "ActionsChannel:502")).also { it.joinActionsChannel("502").test().await() }
        val messenger = MessengerRepositoryImpl(users, InvitedStudentDS(network, gson, TutoringScope()), ChatRoom(teacher, context))
        // Student 2003 uses a single login to join both the chat and the actions channels.
        val nour = login("2003")
        val nourChat = joined(nour, "ChatChannel:502")
        val nourActions = joined(nour, "ActionsChannel:502")
        // Student 2004 only listens on the actions channel, to record what goes out on it.
        val received = joined("2004", "ActionsChannel:502").hasMessage().test()
        messenger.joinChatChannel("502").test().await().assertComplete()

        val mute = SendMuteActionUseCase(actions, SessionsLocalDS(prefs))
        // Received actions come from the actions channel, departures from the messenger, mutes go
        // out through the mute use case, and the listen use case uses a SecondaryCallRouterImpl
        // with no entries.
        val updates = GetStudentActionsUpdatesUseCase(GetActionUseCase(actions), messenger, mute,
            ListenToStudentChannelUseCase(SecondaryCallRouterImpl(emptyMap(), SessionsLocalDS(prefs)), SendFailureActionUseCase(actions)))
        // 2003 starts online and 2004 offline, both with no action.
        var state = WhiteboardUIStatus.INITIAL_STATE.copy(studentsStatus = listOf(StudentUIStatus("Nour Hany", "2003", true), StudentUIStatus("Karim Samir", "2004", false)))
        val modifier = StateModifier({ state }, { state }, { state = it }, { state = it }, { state = it })
        var reduced = 0
        // The callback counts each state change the reducer pushes.
        StudentReceivedActionsReducer(updates, SingleExecutor()).reduce(Unit, modifier) { reduced++ }
        // The reducer subscribes on its own executor: let it start listening before a student acts.
        eventually { reduced > 0 }
        Thread.sleep(100)
        fun action(id: String) = state.studentsStatus.first { it.id == id }.action?.actionEntity?.type

        nourActions.sendMessage("""{"a":1,"n":"Nour Hany"}""").test().await()
        // The raised hand reaches the state for 2003 alone; 2004 is unchanged.
        eventually { action("2003") == StudentActionType.RAISE_HAND }
        assertEquals(null, action("2004"))

        // Leaving the chat channel is what triggers the mute, not leaving the actions channel.
        nourChat.leaveChannel().test().await()
        eventually { action("2003") == StudentActionType.MUTE }
        // The two recorded messages are 2003's own raised hand, heard on the shared channel, and
        // then the teacher's mute.
        received.awaitCount(2)
        // This automatic mute carries only a and si, without a name.
        assertEquals("""{"a":3,"si":"2003"}""", received.values().last().message)
    }
}
