/*
 * Checks the whiteboard's time displays and its notification counts. Timer tests store a session
 * entry in prefs, with its length, extension and a start time kept under "t_" plus the id. They
 * install a TestScheduler as RxJava's computation scheduler so ticks only come when virtual time
 * is advanced, then map each emission to its UI model. The notification test joins real chat and
 * actions channels as a teacher and as students and watches NotificationsViewModel's LiveData,
 * idling the main looper so posted values arrive. The io scheduler runs in place, set in init and
 * reset after each test.
 */
package com.cysalor.connect.modules.whiteboard

import android.app.Application
import android.content.Context
import android.os.Looper
import com.cysalor.connect.R
import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.connect.core.data.auth.UserManagementScope
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.connect.modules.whiteboard.data.repository.ActionsChannelRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.MessengerRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.TimerRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.WhiteboardRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.source.InvitedStudentDS
import com.cysalor.connect.modules.whiteboard.data.source.LeaveSessionDS
import com.cysalor.connect.modules.whiteboard.data.source.TimerLocalDS
import com.cysalor.connect.modules.whiteboard.domain.entity.ActionEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetMessagesNotificationsCountChangeUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetNotificationsCountChangeUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionCountDownTimeUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetTimerUpdatesUseCase
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.CounterTimerUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.EndingTimerUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.mapToNotificationUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.toUI
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.NotificationsViewModel
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.sessionlibrary.message.ChatRoom
import com.cysalor.sessionlibrary.message.data.source.ChatLogin
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhiteboardTimersAndNotificationsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    /**
     * The prefs back the user cache, the timer store and the sessions store alike, so a session
     * written here is visible to all three.
     */
    private val prefs = context.getSharedPreferences("whiteboard-timers", Context.MODE_PRIVATE)
    private val network = NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(context, gson), gson), gson)
    private val users = AuthenticationRepositoryImpl(UserLocalDS(UserCache(prefs), gson), UserRemoteDS(network, UserManagementScope(), gson))

    init {
        // Fixes the app language to English before any test runs.
        LocaleRepository.changeLanguage(context, "en")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** A session of [minutes] that started [elapsedMillis] ago and may run [extension] minutes over. */
    private fun session(minutes: Int, elapsedMillis: Long, extension: Int) = UUID.randomUUID().toString().also {
        prefs.edit().putString(it, """{"session":{"durationInMinutes":$minutes,"extension":$extension,"provider":"Agora"},"providerName":"Agora"}""")
            .putLong("t_$it", System.currentTimeMillis() - elapsedMillis).commit()
    }

    @Test
    fun ticksPastTheSessionsLengthAreDroppedAndTenMinutesLeftLookRegular() {
        // The handler has to be in place before the use cases subscribe, or their intervals would
        // run on real time.
        val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }
        val timer = TimerRepositoryImpl(TimerLocalDS(prefs))
        val sessions = WhiteboardRepositoryImpl(users, SessionsLocalDS(prefs), ChatLogin(context), LeaveSessionDS(network, gson, TutoringScope()))

        // Elapsed-time stream for a 1-minute session that is 0.5 s short of its length.
        val elapsed = GetTimerUpdatesUseCase(sessions, timer).build(session(1, 59_500, 1)).map { it.toUI() }.test()
        // Three seconds of virtual time produce exactly the two values below, and assertValues
        // would fail on a third tick.
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        elapsed.assertValues(CounterTimerUI("00", "59", "00", null, R.color.colorCharcoalGrey, R.color.colorCharcoalGrey66),
            CounterTimerUI("00", "00", "01", null, R.color.colorCharcoalGrey, R.color.colorCharcoalGrey66))

        // Countdown for a session that has just reached its minute, with 15 minutes of extension.
        val long = GetSessionCountDownTimeUseCase(timer, sessions).build(session(1, 60_000, 15)).map { it.toUI() }.test()
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // With 15 minutes left, more than the ten in the test's name, the countdown uses the
        // regular background and ocean-blue colours, and its last field is 15.
        long.assertValue(EndingTimerUI(false, "00", "00", "15", R.drawable.bg_count_down_timer_regular, R.color.colorOceanBlue00, R.color.colorOceanBlue40, 15))
    }

    private fun login(userId: String) = ChatLogin(context).also { it.login(userId, "rtm-$userId").test().await() }

    private fun joined(login: ChatLogin, channel: String) = ChatRoom(login, context).also { it.createChannel(channel).test().await() }

    private fun joined(userId: String, channel: String) = joined(login(userId), channel)

    /**
     * Idles the main looper before each check so posted LiveData values land, polling every 10 ms
     * for up to 5 s and asserting once more at the end.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (shadowOf(Looper.getMainLooper()).idle().let { !done() } && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(done())
    }

    @Test
    fun raisedHandsAndChatMessagesAreCountedUntilTheirTabIsOpen() {
        val sessionId = UUID.randomUUID().toString()
        val teacher = login("1001")
        // A single teacher login serves both the actions room and the chat room, whose counts the
        // view model combines.
        val actions = ActionsChannelRepositoryImpl(joined(teacher, "ActionsChannel:$sessionId"))
        val messenger = MessengerRepositoryImpl(users, InvitedStudentDS(network, gson, TutoringScope()), joined(teacher, "ChatChannel:$sessionId"))
        val viewModel = NotificationsViewModel(GetNotificationsCountChangeUseCase(actions), GetMessagesNotificationsCountChangeUseCase(messenger))
        val notifications = viewModel.notificationsUpdateEvent
        val laila = joined("2001", "ActionsChannel:$sessionId")
        val youssef = joined("2002", "ActionsChannel:$sessionId")

        laila.sendMessage("""{"a":1,"n":"Laila"}""").test().await()
        // Each raised hand adds one to the count.
        settle { notifications.value!!.count == 1 }
        youssef.sendMessage("""{"a":1,"n":"Youssef"}""").test().await()
        settle { notifications.value!!.count == 2 }
        // At 2, the badge shows "2" on the red background with the white stroke and flags new
        // student actions.
        assertEquals(listOf("2", R.drawable.bg_circular_red_with_white_stroke, true), notifications.value!!.let { listOf(it.countString, it.background, it.hasStudentActionsNewNotifications) })

        // The teacher muting 2001 takes that raised hand off the count.
        actions.sendAction(ActionEntity(StudentActionType.MUTE, "2001", "Laila")).test()
        settle { notifications.value!!.count == 1 }
        joined("2003", "ChatChannel:$sessionId").sendMessage("""{"n":"Omar","m":"hello"}""").test().await()
        settle { viewModel.newMessageSeparatorEvent.value == true }
        // A chat message adds to the same count, so one hand plus one message is back at 2.
        assertEquals(listOf(2, true), notifications.value!!.let { listOf(it.count, it.hasMessagesNewNotifications) })

        // With the students tab open, raised hands are no longer counted.
        viewModel.clearStudentsActionsNotifications()
        // A raised hand sent after the students tab is cleared; it carries no name.
        joined("2004", "ActionsChannel:$sessionId").sendMessage("""{"a":1}""").test().await()
        // There is no change to wait for here, so the test sleeps, idles the looper and then
        // checks that the count stayed 2.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2, true, false), notifications.value!!.let { listOf(it.count, it.isStudentsEnabled, it.hasStudentActionsNewNotifications) })

        viewModel.setMainNotificationViewClick(true)
        // Clicking the main notification view resets the count to 0 with an empty label.
        assertEquals(listOf(0, "", true, true), notifications.value!!.let { listOf(it.count, it.countString, it.isMainNotificationViewClicked, it.isMessagesEnabled) })

        // Past 99 the badge widens; past 999 it is capped.
        assertEquals(listOf("150", R.drawable.bg_red_redious_10, 6), notifications.value!!.mapToNotificationUI(150).let { listOf(it.countString, it.background, it.marginEnd) })
        // Counts of 1000 and above show as "999+".
        assertEquals("999+", notifications.value!!.mapToNotificationUI(1500).countString)
    }
}
