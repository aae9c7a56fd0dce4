/*
 * Answers requests with a bare JDK HttpServer on a free loopback port instead of the stub backend,
 * reached through the same override property, so each test mounts only the paths it needs. One
 * test checks how an HTTP error body is turned into NAException fields. The other records the verb
 * the server receives for calls built with PUT and POST_FORM.
 */
package com.cysalor.networkmanager

import org.robolectric.RuntimeEnvironment
import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.domain.excepation.NAException
import com.cysalor.networkmanager.network.NANetworkBuilder
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class TokenFlowTest {

    /**
     * Port 0 asks for a free port, and backlog 0 asks for the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    private lateinit var prefs: TokenSharedPreference

    @Before
    fun setUp() {
        // The test expects this body's code and message to reach errorCode and message, and the
        // 404 to reach statusCode.
        server.createContext("/missing") { reply(it, 404, """{"message":"no such thing","code":17}""") }
        server.start()
        System.setProperty(BackendOverrideInterceptor.PROPERTY, "http://127.0.0.1:${server.address.port}")
        prefs = TokenSharedPreference(RuntimeEnvironment.getApplication(), gson)
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        server.stop(0)
    }

    private fun reply(exchange: com.sun.net.httpserver.HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        // For this server a length of -1 means no body, while 0 would mean a chunked body of any
        // length, so the empty 204 reply must use -1.
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun network() = NARetrofitNetworkImp(RetrofitNetwork(prefs, gson), gson)

    @Test
    fun httpErrorBecomesNAExceptionWithStatusCode() {
        val builder = NANetworkBuilder.builder(NANetworkBuilder.Method.GET, "https://tutoring.api.example/missing")
        val error = network().execute<String>(builder).test().await().errors().single() as NAException
        assertEquals(NAException.Kind.HTTP, error.kind)
        assertEquals(404, error.statusCode)
        assertEquals(17, error.errorCode)
        assertEquals("no such thing", error.message)
        // No setAuth was called on this builder, and the cache is expected to hold no tutoring
        // token afterwards.
        assertNull(prefs.getToken(TutoringScope().scope()))
    }

    @Test
    fun aCallWithNoResponseGoesOutWithTheVerbItWasBuiltWith() {
        val methods = mutableListOf<String>()
        // Mounted after start, which HttpServer allows; it records each request's method and
        // replies 204 with no body.
        server.createContext("/grades") { methods.add(it.requestMethod); reply(it, 204, "") }
        listOf(NANetworkBuilder.Method.PUT, NANetworkBuilder.Method.POST_FORM).forEach { method ->
            val builder = NANetworkBuilder.builder(method, "https://tutoring.api.example/grades").setParam(mapOf<String, Any>("grade" to "A"))
            network().executeWithNoResponse(builder).test().await().assertComplete()
        }
        // POST_FORM is expected to go out as a plain POST.
        assertEquals(listOf("PUT", "POST"), methods)
    }
}
