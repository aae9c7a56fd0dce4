/*
 * Runs the GET and POST string extensions through the real network stack against a local JDK
 * HttpServer, then checks what arrived. The BackendOverrideInterceptor system property sends the
 * calls to that server, and the assertions show the /api/ path and query surviving the redirect.
 * The handler appends each request to `requests` in arrival order. It records the method, the URI,
 * four chosen headers and the body. Each test blocks on its calls and only then reads that list.
 */
package com.cysalor.connect.core

import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.core.extension.POST
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.domain.excepation.NAException
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NetworkExtensionsTest {

    /**
     * The headers map holds null for any of the four names the request did not send.
     */
    private class Request(val method: String, val uri: String, val headers: Map<String, String?>, val body: String)

    /**
     * Port 0 lets the system choose a free port, which setUp reads back from `server.address`. A
     * backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<Request>()
    private val gson = Gson()
    /**
     * The stack is built lazily, on first use inside a test, and stores its tokens in the
     * Robolectric application's preferences.
     */
    private val network by lazy {
        NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(RuntimeEnvironment.getApplication(), gson), gson), gson)
    }

    @Before
    fun setUp() {
        // The context matches every path under /api/, so one handler serves all the calls.
        server.createContext("/api/") { exchange ->
            requests += Request(
                exchange.requestMethod,
                exchange.requestURI.toString(),
                listOf("accept", "api-version", "content-type", "x-trace")
                    .associateWith { exchange.requestHeaders.getFirst(it) },
                exchange.requestBody.reader().readText()
            )
            // A path ending in "broken" gets 503 with an empty body. Any other path gets 200 with
            // the JSON string "done", which a String result decodes to done.
            if (exchange.requestURI.path.endsWith("broken")) reply(exchange, 503, "")
            else reply(exchange, 200, "\"done\"")
        }
        server.start()
        System.setProperty(BackendOverrideInterceptor.PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        // Clearing the property keeps later tests in the same JVM from being sent to a server that
        // is already stopped.
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
        server.stop(0)
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        // A length of -1 tells HttpServer there is no body, so the stream is written only when
        // there are bytes. For example, "\"done\"" is 6 bytes and is sent with a fixed length of
        // 6.
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    @Test
    fun getPutsParamsInTheUrlAndDefaultHeadersUnderTheCallersOwn() {
        // linkedMapOf keeps insertion order, so the expected query is userId=7 followed by
        // pageSize=1000.
        val result = "https://tutoring.api.example/api/".GET<String>(
            "sessions", network, TutoringScope(), resultType = String::class.java,
            params = linkedMapOf("userId" to "7", "pageSize" to "1000"), apiVersion = "6",
            headers = mutableMapOf("accept" to "text/plain", "x-trace" to "1")
        ).blockingGet()

        assertEquals("done", result)
        val request = requests.single()
        assertEquals("GET", request.method)
        assertEquals("/api/sessions?userId=7&pageSize=1000", request.uri)
        // The caller's accept value wins here. In the POST test, where the caller gives none,
        // accept is application/json.
        assertEquals("text/plain", request.headers["accept"])
        assertEquals("6", request.headers["api-version"])
        assertEquals("1", request.headers["x-trace"])

        // A server error (5xx) reaches the caller as an UNEXPECTED NAException.
        val error = "https://tutoring.api.example/api/".GET<String>("broken", network, TutoringScope())
            .test().await().errors().single() as NAException
        assertEquals(NAException.Kind.UNEXPECTED, error.kind)
        assertEquals(503, error.statusCode)
    }

    @Test
    fun postSendsTheBodyAsJsonWithContentTypeUnlessTurnedOff() {
        "https://user.service.example/api/".POST<String>(
            "User/PortalsLogin", network, body = mapOf("loginName" to "ada"), gson = gson,
            resultType = String::class.java, apiVersion = "3"
        ).blockingGet()
        "https://user.service.example/api/".POST<String>(
            "User/Other", network, body = mapOf("a" to 1), gson = gson,
            resultType = String::class.java, hasContentType = false
        ).blockingGet()

        // Each blockingGet finishes before the next call starts, so the destructuring gets the two
        // requests in call order.
        val (withType, withoutType) = requests
        assertEquals("POST", withType.method)
        assertEquals("/api/User/PortalsLogin", withType.uri)
        assertEquals("""{"loginName":"ada"}""", withType.body)
        assertEquals("application/json", withType.headers["accept"])
        assertEquals("3", withType.headers["api-version"])
        assertEquals(true, withType.headers["content-type"]?.startsWith("application/json"))
        // With no apiVersion the header falls back to "1.0". The next check needs a content-type
        // that is present but not JSON, because a missing header would give null and fail against
        // false.
        assertEquals("1.0", withoutType.headers["api-version"])
        assertEquals(false, withoutType.headers["content-type"]?.startsWith("application/json"))
    }
}
