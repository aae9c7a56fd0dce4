package com.cysalor.connect.jobs

import com.cysalor.connect.AppHost
import com.cysalor.connect.R
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** What the app logs and uploads, and the tokens behind its calls, after Mona signs in. */
@RunWith(RobolectricTestRunner::class)
class LoggingJobsTest {

    private val host = AppHost()
    private val logs get() = File(host.app.filesDir, "logs").listFiles().orEmpty().toList()

    @Before
    fun setUp() = host.signIn()

    @After
    fun tearDown() {
        host.close()
        assertEquals(emptyList<Throwable>(), host.crashes)
    }

    @Test
    fun signedInSessionIsLoggedToAFile() {
        assertTrue(host.await { logs.any { it.readText().startsWith("{\"header\":") && MONA in it.readText() } })
    }

    @Test
    fun aLaterStartUploadsTheEarlierLog() {
        // Log files are named by the wall clock's second.
        Thread.sleep(1000)
        host.current!!.onBackPressed()
        host.run(100)
        host.launch()
        assertTrue(host.await { host.backend.uploads().isNotEmpty() })
        val upload = host.backend.uploads().first()
        assertEquals("1001", upload.userId)
        assertTrue(String(upload.content!!).contains(MONA))
    }

    @Test
    fun sessionsScreenIsLogged() {
        assertTrue(host.await { host.backend.screenLogs().isNotEmpty() })
        val entry = host.backend.screenLogs().first()
        assertEquals(listOf("1001", "Sessions", "Session List", "en", "EG", "Android"),
            listOf("userId", "controllerName", "screenName", "language", "country", "clientType").map { entry.get(it).asString })
    }

    @Test
    fun tokensAreKeptPerScopeAndRenewedWhenRefused() {
        val tokens = TokenSharedPreference(host.app, Gson())
        // (The paid billing answer the test mounts asks for no token.)
        val scopes = listOf("usermanagement", "tutoring", "logging", "notification")
        assertTrue(host.await { scopes.all { tokens.getToken(it) != null } })
        // The server no longer knows the tutoring token: the next call gets 401, a new token and goes through.
        tokens.saveToken("tutoring", tokens.getToken("tutoring").apply { accessToken = "revoked" })
        host.tap({ host.row(502)?.findViewById(R.id.btnSessionPositive) }) { host.backend.session(502)!!.lastJoin != null }
        assertNotEquals("revoked", tokens.getToken("tutoring").accessToken)
    }
}
