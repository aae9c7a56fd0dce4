// Stands in for Millicast's servers, which can't be had here: the director (api/director/publish and
// /subscribe), the TURN credentials call (webrtc/_turn) and the WebSocket signalling server. The HTTP
// parts are HttpHandlers to mount on an HttpServer (the app reaches them through the host setting);
// the WebSocket server runs on its own loopback port, which the director hands out as wsUrl. The
// signalling answers each "publish"/"view" offer with an SDP answer made from it, keeps which streams
// are published, and tells viewers "active"/"inactive" as their publisher comes and goes.
package millicast

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

/**
 * Imitates Millicast's director, TURN call and WebSocket signalling inside the process. The
 * director and TURN handlers answer on the mounted HttpServer, and publish and view commands
 * arrive over the loopback WebSocket server. The publishers and viewers maps tie each viewer's
 * active and inactive events to its publisher's socket opening and closing. Unlike Millicast, no
 * media is carried: each answer is a rewritten copy of the offer. Any non-blank publish token or
 * signalling token is accepted without being checked against the account.
 */
class MillicastStub(private val accountId: String = "stub-account") {
    private val gson = Gson()
    private val publishers = ConcurrentHashMap<String, WebSocket>()
    private val viewers = ConcurrentHashMap<WebSocket, String>()
    private val started = CountDownLatch(1)

    private val signalling = object : WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
        override fun onStart() = started.countDown()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val query = URI(handshake.resourceDescriptor).query.orEmpty()
            val token = query.split("&").firstOrNull { it.startsWith("token=") }?.substringAfter("=")
            if (token.isNullOrBlank()) conn.close(CloseFrame.POLICY_VALIDATION, "a token is needed")
        }

        override fun onMessage(conn: WebSocket, message: String) = command(conn, JsonParser.parseString(message).asJsonObject)

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            viewers.remove(conn)
            publishers.entries.firstOrNull { it.value === conn }?.let { (stream, _) ->
                publishers.remove(stream)
                event(stream, "inactive")
            }
        }

        override fun onError(conn: WebSocket?, ex: Exception) {}
    }

    val wsUrl: String get() = "ws://127.0.0.1:${signalling.port}/ws/v2/pub"

    /** Mounts the director and TURN handlers on [server] and starts the signalling server. */
    fun mount(server: HttpServer) {
        signalling.isReuseAddr = true
        signalling.start()
        check(started.await(10, TimeUnit.SECONDS)) { "the signalling server didn't start" }
        server.createContext("/api/director") { reply(it, director(it)) }
        server.createContext("/webrtc") { reply(it, turn(it)) }
    }

    fun stop() = signalling.stop(1000)

    /** How many viewers listen to [stream] now. */
    fun viewers(stream: String): Int = viewers.values.count { it == stream }

    private class Reply(val code: Int, val body: Any)

    private fun director(exchange: HttpExchange): Reply {
        val body = runCatching { JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject }.getOrNull()
        val stream = body?.get("streamName")?.asString
        if (exchange.requestMethod != "POST" || stream.isNullOrBlank()) return fail(400, "streamName is needed")
        return when (exchange.requestURI.path) {
            "/api/director/publish" -> {
                val token = exchange.requestHeaders.getFirst("authorization")?.removePrefix("Bearer ")
                if (token.isNullOrBlank()) fail(401, "Unauthorized") else streamData()
            }
            "/api/director/subscribe" ->
                if (body["streamAccountId"]?.asString != accountId || !publishers.containsKey(stream)) {
                    fail(400, "stream not being published")
                } else streamData()
            else -> fail(404, "no such call")
        }
    }

    /**
     * The jwt is a random UUID rather than the signed token Millicast's director returns, and the
     * signalling server only checks that some token is present.
     */
    private fun streamData() = Reply(200, mapOf("status" to "success", "data" to mapOf(
        "jwt" to UUID.randomUUID().toString(), "streamAccountId" to accountId, "subscribeRequiresAuth" to false,
        "urls" to listOf(wsUrl), "wsUrl" to wsUrl
    )))

    private fun turn(exchange: HttpExchange): Reply {
        if (exchange.requestMethod != "PUT" || exchange.requestURI.path != "/webrtc/_turn") return fail(404, "no such call")
        // The TURN entry names the HTTP server's own port with fresh random credentials, but
        // unlike Millicast's TURN service no relay listens there.
        val server = mapOf(
            "url" to "turn:127.0.0.1:${exchange.localAddress.port}?transport=udp",
            "username" to UUID.randomUUID().toString(), "credential" to UUID.randomUUID().toString()
        )
        return Reply(200, mapOf("v" to mapOf("iceServers" to listOf(server)), "s" to "ok"))
    }

    private fun fail(code: Int, message: String) = Reply(code, mapOf("status" to "fail", "data" to mapOf("message" to message)))

    private fun reply(exchange: HttpExchange, reply: Reply) {
        val bytes = gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("content-type", "application/json")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun command(conn: WebSocket, command: JsonObject) {
        if (command["type"]?.asString != "cmd") return
        val transId = command["transId"]?.asLong ?: 0
        val data = command["data"]?.asJsonObject
        val stream = data?.get("name")?.asString
        val offer = data?.get("sdp")?.asString
        if (stream.isNullOrBlank() || offer.isNullOrBlank()) return error(conn, transId, "name and sdp are needed")
        when (command["name"]?.asString) {
            "publish" -> {
                if (publishers.putIfAbsent(stream, conn)?.takeIf { it !== conn } != null) {
                    return error(conn, transId, "stream already being published")
                }
                answer(conn, transId, stream, offer)
                event(stream, "active")
            }
            "view" -> {
                viewers[conn] = stream
                answer(conn, transId, stream, offer)
                send(conn, mapOf("type" to "event", "name" to if (publishers.containsKey(stream)) "active" else "inactive",
                    "data" to mapOf("streamId" to stream)))
            }
            else -> error(conn, transId, "unknown command")
        }
    }

    private fun answer(conn: WebSocket, transId: Long, stream: String, offer: String) =
        send(conn, mapOf("type" to "response", "transId" to transId, "data" to mapOf("sdp" to answerFor(offer), "streamId" to stream)))

    private fun error(conn: WebSocket, transId: Long, message: String) =
        send(conn, mapOf("type" to "error", "transId" to transId, "data" to mapOf("message" to message)))

    private fun event(stream: String, name: String) = viewers.filterValues { it == stream }.keys.forEach {
        send(it, mapOf("type" to "event", "name" to name, "data" to mapOf("streamId" to stream)))
    }

    private fun send(conn: WebSocket, message: Any) {
        if (conn.isOpen) conn.send(gson.toJson(message))
    }

    /** The server's side of each m-section: the opposite direction, its own ICE user, the passive role. */
    private fun answerFor(offer: String) = offer.lines().joinToString("\r\n") { line ->
        when {
            line.startsWith("o=") -> "o=- ${System.nanoTime()} 2 IN IP4 127.0.0.1"
            line == "a=sendonly" -> "a=recvonly"
            line == "a=recvonly" -> "a=sendonly"
            line.startsWith("a=ice-ufrag:") -> "a=ice-ufrag:" + UUID.randomUUID().toString().take(8)
            line == "a=setup:actpass" -> "a=setup:passive"
            else -> line
        }
    }
}
