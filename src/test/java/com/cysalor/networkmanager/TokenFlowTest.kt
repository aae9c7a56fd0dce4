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
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class TokenFlowTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val tokenForms = mutableListOf<Map<String, String>>()
    private val authHeaders = mutableListOf<String?>()
    private val gson = Gson()
    private lateinit var prefs: TokenSharedPreference

    @Before
    fun setUp() {
        server.createContext("/connect/token") { exchange ->
            tokenForms += exchange.requestBody.reader().readText().split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            reply(exchange, 200, """{"access_token":"t${tokenForms.size}","token_type":"Bearer","expires_in":3600}""")
        }
        server.createContext("/sessions/open") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization")
            authHeaders += auth
            if (auth == null) reply(exchange, 401, "") else reply(exchange, 200, """"sessions of $auth"""")
        }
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
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun network() = NARetrofitNetworkImp(RetrofitNetwork(prefs, gson), gson)

    @Test
    fun unauthorizedRequestFetchesTokenCachesItAndRetries() {
        val scope = TutoringScope()
        val builder = NANetworkBuilder.builder(NANetworkBuilder.Method.GET, "https://tutoring.api.example/sessions/open")
            .setAuth(scope).setResponse(String::class.java)

        val first = network().execute<String>(builder).blockingGet().data
        assertEquals("sessions of Bearer t1", first)
        assertEquals(listOf(null, "Bearer t1"), authHeaders)
        assertEquals(scope.params(), tokenForms.single())
        assertEquals("t1", prefs.getToken(scope.scope()).accessToken)

        // A second request sends the cached token at once.
        network().execute<String>(builder).blockingGet()
        assertEquals("Bearer t1", authHeaders.last())
        assertEquals(1, tokenForms.size)
    }

    @Test
    fun httpErrorBecomesNAExceptionWithStatusCode() {
        val builder = NANetworkBuilder.builder(NANetworkBuilder.Method.GET, "https://tutoring.api.example/missing")
        val error = network().execute<String>(builder).test().await().errors().single() as NAException
        assertEquals(NAException.Kind.HTTP, error.kind)
        assertEquals(404, error.statusCode)
        assertEquals(17, error.errorCode)
        assertEquals("no such thing", error.message)
        assertNull(prefs.getToken(TutoringScope().scope()))
    }
}
