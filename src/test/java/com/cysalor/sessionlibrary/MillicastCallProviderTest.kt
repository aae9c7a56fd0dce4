package com.cysalor.sessionlibrary

import android.app.Application
import android.os.Looper
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.sessionlibrary.session.SwitchableCallParams
import com.cysalor.sessionlibrary.session.millicast.MillicastCallProvider
import com.cysalor.sessionlibrary.session.millicast.MillicastCaller
import com.cysalor.sessionlibrary.session.millicast.MillicastSwitchableCallProvider
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule
import com.cysalor.sessionlibrary.session.millicast.network.MillicastService
import com.cysalor.sessionlibrary.session.millicast.util.ConnectivityMonitorImpl
import com.cysalor.sessionlibrary.session.millicast.util.NetworkMonitoring
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import millicast.MillicastStub
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MillicastCallProviderTest {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val millicast = MillicastStub("account-1")

    @Before
    fun setUp() {
        millicast.mount(server)
        server.start()
        System.setProperty(BackendOverrideInterceptor.PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        server.stop(0)
        millicast.stop()
    }

    /** One RTC session's switchable provider, wired as RTCModule provides it. */
    private fun switchableProvider(streamName: String): MillicastSwitchableCallProvider {
        val context = RuntimeEnvironment.getApplication()
        val module = RTCModule()
        val store = module.providePeerConnectionStore(context, module.provideAppRTCAudioManager(context))
        shadowOf(Looper.getMainLooper()).idle() // the audio manager is made on the main thread
        val service = MillicastService(module.provideOkHttpClient(module.provideOkHttpLogging()))
        val callProviders = MillicastCallProvider.Companion.Factory(
            MillicastCaller.Companion.Factory(store, module.provideWebRTCExecutor()), service,
            NetworkMonitoring(ConnectivityMonitorImpl(context))
        )
        return MillicastSwitchableCallProvider.Companion.Factory(callProviders, service).create()
            .apply { initCall(SwitchableCallParams(streamName, "publisher-token", "account-1", false)) }
    }

    @Test
    fun listeningWaitsForThePublisherWhoPublishesThroughTheDirector() {
        val teacher = switchableProvider("session5-students")
        teacher.startListening().test().await().assertError(MillicastService.SessionNotPublished::class.java)

        val student = switchableProvider("session5-students")
        student.requestTalking().test().await().assertComplete()
        student.startTalking().test().await().assertComplete()

        teacher.startListening().test().await().assertComplete()
        student.endCall().blockingAwait()
        teacher.endCall().blockingAwait()
    }
}
