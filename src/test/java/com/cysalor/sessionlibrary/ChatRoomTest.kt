package com.cysalor.sessionlibrary

import android.app.Application
import com.cysalor.sessionlibrary.message.ChatRoom
import com.cysalor.sessionlibrary.message.data.model.SessionMessageModel
import com.cysalor.sessionlibrary.message.data.source.ChatLogin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun joined(userId: String, channel: String): ChatRoom {
        val login = ChatLogin(context)
        login.login(userId, "rtm-token-$userId").test().await().assertValue(userId)
        return ChatRoom(login, context).also { it.createChannel(channel).test().await().assertValue(channel) }
    }

    @Test
    fun studentMessagesMembersAndTheSameUserSigningInElsewhere() {
        val teacher = joined("7", "ChatChannel:s1")
        val messages = teacher.hasMessage().test()
        val members = teacher.getMemberJoinedStatus().test()
        val connection = teacher.getUserConnectionStatus().test()

        val student = joined("42", "ChatChannel:s1")
        members.awaitCount(1).assertValuesOnly("42" to true)
        teacher.getMemberList().test().await().assertValue(listOf("7", "42"))

        val text = """{"n":"Sara","m":"hello"}"""
        student.sendMessage(text).test().await().assertComplete()
        messages.awaitCount(1).assertValuesOnly(SessionMessageModel(text, "42"))

        student.leaveChannel().test().await().assertValue(true)
        members.awaitCount(2).assertValuesOnly("42" to true, "42" to false)

        joined("7", "ChatChannel:s2")
        connection.awaitCount(1).assertValuesOnly(5)
        teacher.sendMessage("after").test().await().assertError(IllegalStateException::class.java)
    }
}
