/*
 * Runs CMRepositoryImpl under Robolectric against a StubBackend started for each test. setUp
 * starts the backend, points the network layer at its base URL through the
 * BackendOverrideInterceptor system property, and wires the repository over real data sources.
 * tearDown clears the property and stops the backend. One test checks the token registration round
 * trip; the other checks the message-count arithmetic.
 */
package com.cysalor.cloudmessaging

import android.app.Application
import android.content.Context
import backend.StubBackend
import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl
import com.cysalor.cloudmessaging.data.source.CMLocalDS
import com.cysalor.cloudmessaging.data.source.CMRemoteDS
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration
import com.cysalor.cloudmessaging.data.source.NotificationScope
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ClearMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase
import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase
import com.cysalor.cloudmessaging.domain.interactors.token.UpdateCMTokenUseCase
import com.cysalor.cloudmessaging.domain.param.TokenRegistrationParam
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Push-token registration against the stub backend, and the message count rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CMRepositoryTest {

    private val backend = StubBackend()
    private val gson = Gson()
    private lateinit var repository: CMRepositoryImpl

    @Before
    fun setUp() {
        backend.start()
        // Set on every run and cleared in tearDown, so no later test sees this backend's address.
        System.setProperty(BackendOverrideInterceptor.PROPERTY, backend.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        // One prefs instance goes to both CMLocalDS and the repository.
        val prefs = app.getSharedPreferences("app", Context.MODE_PRIVATE)
        val network = NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(app, gson), gson), gson)
        repository = CMRepositoryImpl(
            CMRemoteDS(), CMTokenRegistration(network, NotificationScope(), gson), CMLocalDS(prefs, gson), prefs, gson
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        backend.stop()
    }

    @Test
    fun refreshedTokenReplacesTheRegistrationAndUnregisterClearsTheCount() {
        // Registers user 1001 for app "connect". blockingAwait makes each step finish before the
        // next starts.
        RegisterCMTokenUseCase(repository).build(TokenRegistrationParam(1001, "connect")).blockingAwait()
        // A refreshed token replaces the registration of the same user and app.
        UpdateCMTokenUseCase(repository).build("refreshed-token").blockingAwait()
        // single() fails on zero or on two registrations, so the update must replace the entry
        // rather than add one.
        assertEquals("refreshed-token", backend.registrations().single().get("token").asString)

        // Raises the total to 1 so that unregistering has a count to clear.
        repository.receiveMessage().blockingAwait()
        UnRegisterCMTokenUseCase(repository, ClearMessagesCountUseCase(repository)).build(Unit).blockingAwait()
        assertEquals(0, backend.registrations().size)
        assertEquals(0, repository.getTotalMessagesCount())
    }

    @Test
    fun countsRiseAndAScreenReadLowersTheTotal() {
        // Three received messages make the total 3. The three screen saves are tallied apart, per
        // screen: SESSIONS 2, CHAT 1.
        repeat(3) { repository.receiveMessage().blockingAwait() }
        listOf("SESSIONS", "SESSIONS", "CHAT").forEach { repository.saveMessagesCount(it).blockingAwait() }
        assertEquals(3, repository.getTotalMessagesCount())
        assertEquals(mapOf("SESSIONS" to 2, "CHAT" to 1), repository.getScreensMessagesCount())

        // Reading SESSIONS takes its 2 off the total, 3 - 2 = 1, and drops its key from the map.
        repository.markScreenMessagesRead("SESSIONS").blockingAwait()
        assertEquals(1, repository.getTotalMessagesCount())
        assertEquals(mapOf("CHAT" to 1), repository.getScreensMessagesCount())

        // Screen counts kept without a total never take the total below zero.
        repository.saveMessagesCount("CHAT").blockingAwait()
        // CHAT now counts 2 while the total is 1. Reading it would give 1 - 2 = -1, and the
        // assertion expects 0.
        repository.markScreenMessagesRead("CHAT").blockingAwait()
        assertEquals(0, repository.getTotalMessagesCount())

        // clearMessagesCount runs after receiveMessage in one chain, so the total just raised to 1
        // is zeroed along with the per-screen map.
        repository.receiveMessage().andThen(repository.clearMessagesCount()).blockingAwait()
        assertEquals(0, repository.getTotalMessagesCount())
        assertEquals(emptyMap<String, Int>(), repository.getScreensMessagesCount())
    }
}
