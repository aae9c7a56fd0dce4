package com.cysalor.sessionlibrary

import android.app.Application
import com.cysalor.sessionlibrary.session.CallStatus
import com.cysalor.sessionlibrary.session.agora.AgoraCallParams
import com.cysalor.sessionlibrary.session.agora.AgoraCallProvider
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgoraCallProviderTest {

    @Test
    fun joinsAsBroadcasterMutesLosesTheConnectionAndEnds() {
        val provider = AgoraCallProvider(RuntimeEnvironment.getApplication())
        val states = provider.startCall(AgoraCallParams(true, "session7", "42", "rtc-token")).test()
        states.awaitCount(2).assertValuesOnly(CallStatus.Starting, CallStatus.Connected)
        val engine = RtcEngine.current!!
        assertEquals(Constants.CLIENT_ROLE_BROADCASTER, engine.clientRole)
        assertEquals("session7", engine.channel)

        provider.muteCall().test().await().assertComplete()
        assertTrue(engine.isLocalAudioMuted)

        engine.interruptConnection()
        states.awaitCount(3).assertValuesOnly(CallStatus.Starting, CallStatus.Connected, CallStatus.Disconnected)

        provider.endCall().test().await().assertComplete()
        assertEquals(CallStatus.Ended, states.values().last())
        repeat(100) { if (RtcEngine.current != null) Thread.sleep(20) } // the worker thread leaves and destroys it
        assertNull(RtcEngine.current)
    }
}
