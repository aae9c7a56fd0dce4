/*
 * Starts a fresh StubBackend for each test and builds a new RetrofitNetwork over
 * TokenSharedPreference for each request. The request asks the sessions/open route for one user,
 * with a page large enough to hold every session, and carries the given auth. The test expects the
 * refusal to come back as a single NAException with status 401, and the token cache for that scope
 * to stay empty.
 */
package com.cysalor.networkmanager

import android.app.Application
import backend.StubBackend
import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.domain.excepation.NAException
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetworkBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A client the token server refuses, against the stub backend through the host setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTokenFlowTest {

    private val backend = StubBackend()
    private val gson = Gson()
    private lateinit var prefs: TokenSharedPreference

    @Before
    fun setUp() {
        backend.start()
        // Set after start, because baseUrl reads the port the server has bound.
        System.setProperty(BackendOverrideInterceptor.PROPERTY, backend.baseUrl)
        prefs = TokenSharedPreference(RuntimeEnvironment.getApplication(), gson)
    }

    @After
    fun tearDown() {
        // Cleared before stopping, so later tests in the same JVM are not sent to a closed port.
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        backend.stop()
    }

    private fun openSessions(userId: String, scope: NAAuthNetwork) = NARetrofitNetworkImp(RetrofitNetwork(prefs, gson), gson)
        .execute<JsonObject>(
            NANetworkBuilder.builder(NANetworkBuilder.Method.GET, "https://tutoring.api.example/sessions/open?userId=$userId&pageSize=1000&pageNumber=1")
                .setAuth(scope).setResponse(JsonObject::class.java)
        )

    @Test
    fun rejectedClientLeavesTheUnauthorizedAnswer() {
        val wrongSecret = object : NAAuthNetwork {
            // Adding a pair to the map replaces any client_secret the scope's params carry, so the
            // stub's token route finds no client with this id and secret and answers 401
            // invalid_client.
            override fun params() = TutoringScope().params() + ("client_secret" to "guess")
            override fun scope() = "tutoring"
        }
        // test().await() blocks until the call ends, and single() fails unless exactly one error
        // came out.
        val error = openSessions("1001", wrongSecret).test().await().errors().single() as NAException
        assertEquals(401, error.statusCode)
        assertNull(prefs.getToken("tutoring"))
    }
}
