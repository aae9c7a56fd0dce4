package com.cysalor.connect.modules.sessions

import backend.StubBackend
import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.domain.excepation.NAException
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sessions and attachments data sources through NetworkExtensions against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SessionsRemoteTest {

    private val backend = StubBackend()
    private val gson = Gson()
    private val network by lazy {
        NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(RuntimeEnvironment.getApplication(), gson), gson), gson)
    }

    @Before
    fun setUp() {
        backend.start()
        System.setProperty(BackendOverrideInterceptor.PROPERTY, backend.baseUrl)
        LocaleRepository.changeLanguage(RuntimeEnvironment.getApplication(), "en")
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        backend.stop()
    }

    private fun statusOf(error: Throwable) = (error as NAException).statusCode

    @Test
    fun sessionsAreListedStartedJoinedAndCancelledAsTheServerAllows() {
        val remote = SessionsRemoteDS(network, gson, TutoringScope())

        val open = remote.getSessions("1001", 1000, 1).blockingGet()
        assertEquals(listOf(502L to 2, 501L to 1, 503L to 1), open.sessions.map { it.sessionId to it.statusId })
        assertEquals("Ongoing", open.sessions.first().statusNameLocalized)
        assertEquals(404, statusOf(remote.getSessions("1003", 1000, 1).test().await().errors().single()))

        val joined = remote.joinSession("1001", "502").blockingGet()
        assertEquals("Millicast", joined.provider)
        assertEquals(1736933400_000L, joined.startDate)
        assertNotNull(joined.millicastModel?.teacherStreamName)
        assertEquals(400, statusOf(remote.startSession("1001", "502").test().await().errors().single()))

        assertEquals("Agora", remote.startSession("1001", "501").blockingGet().provider)
        assertEquals(2, backend.session(501)!!.statusId)

        remote.cancelSession("1001", "503").blockingAwait()
        assertEquals(4, backend.session(503)!!.statusId)
        assertEquals(400, statusOf(remote.cancelSession("1001", "501").test().await().errors().single()))
    }

    @Test
    fun attachmentUrlLeadsToTheSessionZip() {
        val remote = AttachmentsRemoteDS(network, TutoringScope())

        val url = remote.getSessionAttachmentUrl("1001", 9001).blockingGet().url
        assertEquals("${backend.baseUrl}/attachments/9001.zip", url)
        assertEquals(404, statusOf(remote.getSessionAttachmentUrl("1002", 9001).test().await().errors().single()))
    }
}
