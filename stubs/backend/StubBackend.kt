// Stands in for the app's backend servers: the OAuth token server (connect/token), the user service
// (User/...), the portals API (portal/user/signin), the payments API (status, answers unpaid), the
// tutoring API (sessions/..., log_to_file, the upload URL and the attachment zip it hands out), the
// screen-logging API (logging) and the push-token registration API (tokens/register, tokens/unregister). One HTTP server on a loopback port, routed by path only; the app reaches
// it through the host setting (system property cysalor.backend.url = baseUrl). Its data comes from
// stubs/backend/backend.json; attachments are zipped at request time from the folders the data names.
package backend

import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import millicast.MillicastStub

/**
 * The backend on data loaded from [directory]/backend.json. [start] binds it to a loopback port;
 * [server] is the running HttpServer, where more contexts can be mounted (a longer context path wins
 * over this backend's root context, so a test may also answer one path its own way).
 */
class StubBackend(private val directory: File = File("stubs/backend")) {

    val data: Data = Gson().fromJson(File(directory, "backend.json").readText(), Data::class.java)

    lateinit var server: HttpServer
        private set

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    private val gson = Gson()
    private lateinit var executor: ExecutorService
    /** The Millicast stand-in mounted on this server. */
    lateinit var millicast: MillicastStub
        private set
    private val tokens = mutableMapOf<String, Token>()
    private val uploads = mutableMapOf<String, Upload>()
    private val screenLogs = mutableListOf<JsonObject>()
    private val registrations = mutableListOf<JsonObject>()

    /** Binds to 127.0.0.1:[port] (0 picks a free one) and returns the port. */
    fun start(port: Int = 0): Int {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        executor = Executors.newCachedThreadPool()
        server.executor = executor
        server.createContext("/") { exchange -> handle(exchange) }
        millicast = MillicastStub(data.millicastAccountId).also { it.mount(server) }
        server.start()
        return server.address.port
    }

    fun stop() {
        millicast.stop()
        server.stop(0)
        executor.shutdownNow()
    }

    /** Finished uploads to the URLs log_to_file handed out, in the order the URLs were issued. */
    @Synchronized fun uploads(): List<Upload> = uploads.values.filter { it.content != null }

    /** The bodies POSTed to logging. */
    @Synchronized fun screenLogs(): List<JsonObject> = screenLogs.toList()

    /** Push-token registrations (cloudmessaging), the bodies registered: one per user and app. */
    @Synchronized fun registrations(): List<JsonObject> = registrations.toList()

    /** The live state of a session (statusId, actualStartDate, students, lastJoin). */
    @Synchronized fun session(sessionId: Long): Session? = data.sessions.find { it.sessionId == sessionId }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            synchronized(this) { route(Call(exchange)) }
        } catch (e: Exception) {
            error(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    private fun route(call: Call): Reply = with(call) {
        when {
            on("POST", "/connect/token") -> token()
            on("POST", "/User/VerifyUsernameOrEmail") -> authorized("usermanagement") { verifyUser() }
            on("POST", "/User/PortalsLogin") -> authorized("usermanagement") { portalsLogin() }
            on("POST", "/User/ConfirmResetPassword") -> authorized("usermanagement") { confirmResetPassword() }
            on("GET", "/portal/user/signin") -> authorized("usermanagement") { userSignIn() }
            on("GET", "/status") -> authorized("payment") { invoiceStatus() }
            on("GET", "/sessions/open") -> authorized("tutoring") { openSessions() }
            on("POST", "/sessions/start") -> authorized("tutoring") { startOrJoin(start = true) }
            on("POST", "/sessions/join") -> authorized("tutoring") { startOrJoin(start = false) }
            on("POST", "/sessions/cancel") -> authorized("tutoring") { changeState(from = 1, to = 4) }
            on("POST", "/sessions/end") -> authorized("tutoring") { changeState(from = 2, to = 3) }
            on("POST", "/sessions/leave") -> authorized("tutoring") { leaveSession() }
            method == "GET" && STUDENTS.matches(path) -> authorized("tutoring") { students() }
            on("GET", "/sessions/downloadurl") -> authorized("tutoring") { downloadUrl() }
            method == "GET" && path.startsWith("/attachments/") -> attachmentZip()
            on("GET", "/log_to_file") -> authorized("tutoring") { logUploadUrl() }
            method == "PUT" && path.startsWith("/uploads/") -> storeUpload()
            on("POST", "/logging") -> authorized("logging") { storeScreenLog() }
            on("POST", "/tokens/register") -> authorized("notification") { registerToken() }
            on("POST", "/tokens/unregister") -> authorized("notification") { unregisterToken() }
            else -> error(404, "No route for $method $path")
        }
    }

    // ---- OAuth client credentials ----

    private fun Call.token(): Reply {
        // Client credentials are read only from the body or query fields. An OAuth 2.0 token
        // endpoint also accepts them as HTTP Basic credentials, which this stub answers with 401
        // invalid_client.
        val client = data.clients.find { it.clientId == fields["client_id"] && it.clientSecret == fields["client_secret"] }
        return when {
            fields["grant_type"] != "client_credentials" -> json(400, mapOf("error" to "unsupported_grant_type"))
            client == null -> json(401, mapOf("error" to "invalid_client"))
            // Unlike an OAuth 2.0 token endpoint, where scope is optional and may list several
            // space-separated scopes, this stub needs exactly one scope from the client's list; no
            // scope or two scopes give invalid_scope.
            fields["scope"] !in client.scopes -> json(400, mapOf("error" to "invalid_scope"))
            else -> {
                val accessToken = UUID.randomUUID().toString()
                tokens[accessToken] = Token(fields.getValue("scope"), System.currentTimeMillis() + data.tokenLifetimeSeconds * 1000)
                json(200, mapOf("access_token" to accessToken, "token_type" to "Bearer", "expires_in" to data.tokenLifetimeSeconds))
            }
        }
    }

    /** 401 unless the request carries an unexpired token this server issued for [scope]. */
    private fun Call.authorized(scope: String, answer: Call.() -> Reply): Reply {
        val token = tokens[authorization?.removePrefix("Bearer ")]
        return if (token == null || token.scope != scope || token.expiresAt <= System.currentTimeMillis())
            error(401, "A valid $scope token is required") else answer()
    }

    // ---- user service and portals ----

    private fun findUser(loginName: String?) = data.users.find {
        it.email.equals(loginName, ignoreCase = true) || it.userName.equals(loginName, ignoreCase = true)
    }

    private fun Call.verifyUser(): Reply {
        val user = findUser(fields["loginName"]) ?: return error(404, "Unknown user")
        if (user.accountStatus != "Active") return error(403, "The account is ${user.accountStatus}")
        user.resetToken = if (user.needPasswordReset) UUID.randomUUID().toString() else null
        return success(
            mapOf(
                "portalID" to user.portalId, "userID" to user.userId, "accountStatus" to user.accountStatus,
                "needPasswordReset" to user.needPasswordReset, "resetToken" to user.resetToken
            )
        )
    }

    private fun Call.portalsLogin(): Reply {
        val user = findUser(fields["loginName"]) ?: return error(404, "Unknown user")
        if (user.password == null || user.password != fields["password"] || user.portalId != fields["portalID"])
            return error(400, "Wrong login name or password")
        return success(
            mapOf(
                "PortalID" to user.portalId, "Code" to user.userId, "UserName" to user.userName,
                "FirstName" to user.firstName, "LastName" to user.lastName, "Email" to user.email,
                "Language" to user.language, "Country" to user.country
            )
        )
    }

    private fun Call.confirmResetPassword(): Reply {
        val token = fields["token"]
        val newPassword = fields["newPassword"].orEmpty()
        val user = data.users.find { token != null && it.resetToken == token }
        if (user == null || newPassword.length < MIN_PASSWORD_LENGTH || newPassword.isBlank())
            return error(400, "The reset token or the new password is not well formed")
        user.password = newPassword
        user.needPasswordReset = false
        user.resetToken = null
        return success("Password changed")
    }

    private fun Call.userSignIn(): Reply {
        val user = data.users.find { it.userId == query["userId"] && it.portalId == query["portalId"] }
            ?: return error(404, "Unknown user in this portal")
        val portal = data.portals.first { it.get("portalId").asString == user.portalId }
        return json(200, mapOf("portalInfo" to portal, "userRoles" to user.roles, "gradeTitle" to user.gradeTitle))
    }

    // ---- payments (billing): every user is unpaid; there is no switch here ----

    private fun Call.invoiceStatus(): Reply =
        json(200, mapOf("status" to "deactivated", "overdueInvoicesCount" to 1, "pendingInvoicesCount" to 0))

    // ---- tutoring: sessions ----

    private fun Call.openSessions(): Reply {
        val language = query["language"]?.takeIf { it in data.units } ?: "en"
        val open = data.sessions.filter { it.educatorId.toString() == query["userId"] && it.statusId <= 2 }
            .sortedBy { it.startDate }
        val pageSize = query["pageSize"]?.toIntOrNull() ?: open.size
        val page = open.drop(((query["pageNumber"]?.toIntOrNull() ?: 1) - 1) * pageSize).take(pageSize)
        if (page.isEmpty()) return error(404, "No open sessions")
        val units = data.units.getValue(language)
        return json(200, mapOf("totalCount" to open.size, "sessions" to page.map { session ->
            val status = data.statuses.getValue(session.statusId.toString())
            mapOf(
                "sessionId" to session.sessionId, "title" to session.title, "subjectId" to session.subjectId,
                "subjectName" to session.subjectName, "educatorId" to session.educatorId,
                "educatorName" to session.educatorName, "startDate" to session.startDate,
                "durationInMinutes" to session.durationInMinutes, "durationInMinutesUnit" to units.getValue("minutes"),
                "extension" to session.extension, "studentsCount" to session.students.size,
                "studentsCountUnit" to units.getValue("students"), "statusId" to session.statusId,
                "statusName" to status.getValue("name"), "statusNameLocalized" to status.getValue(language),
                "fileId" to session.fileId, "sessionProvider" to session.sessionProvider
            )
        }))
    }

    /** The educator's session named by the body's sessionId and educatorId (or userId, as join sends). */
    private fun Call.ownSession(): Session? = data.sessions.find {
        it.sessionId.toString() == fields["sessionId"] && it.educatorId.toString() == (fields["educatorId"] ?: fields["userId"])
    }

    private fun Call.startOrJoin(start: Boolean): Reply {
        val session = ownSession() ?: return error(404, "No such session of this educator")
        if (start && session.statusId != 1) return error(400, "Only a session that has not started can start")
        if (!start && session.statusId != 2) return error(400, "Only an ongoing session can be joined")
        if (start) {
            session.statusId = 2
            session.actualStartDate = System.currentTimeMillis() / 1000
        }
        val join = JsonObject().apply {
            addProperty("actualStartDate", session.actualStartDate)
            addProperty("rtcToken", UUID.randomUUID().toString())
            addProperty("rtmToken", UUID.randomUUID().toString())
            addProperty("sessionProvider", session.sessionProvider)
            if (session.sessionProvider == "Millicast") add("sessionMillicastModel", millicastModel(session))
        }
        session.lastJoin = join
        return Reply(200, join.toString().toByteArray())
    }

    /** The stream credentials the Millicast provider reads; its signalling is the Millicast stand-in's. */
    private fun millicastModel(session: Session): JsonElement {
        val socket = millicast.wsUrl
        val turn = mapOf("url" to "turn:127.0.0.1:${server.address.port}", "username" to "session${session.sessionId}",
            "credential" to UUID.randomUUID().toString())
        return gson.toJsonTree(
            mapOf(
                "accountId" to data.millicastAccountId, "jwt" to UUID.randomUUID().toString(),
                "milliCastIceServers" to mapOf("s" to "ok", "v" to mapOf("iceServers" to listOf(turn))),
                "publishingToken" to UUID.randomUUID().toString(), "url" to socket, "wsurl" to socket,
                "teacherStreamName" to "session${session.sessionId}-educator",
                "studentStreamName" to "session${session.sessionId}-students"
            )
        )
    }

    private fun Call.changeState(from: Int, to: Int): Reply {
        val session = ownSession() ?: return error(404, "No such session of this educator")
        if (session.statusId != from) return error(400, "Not allowed while the session is ${session.statusId}")
        session.statusId = to
        return Reply(200, ByteArray(0))
    }

    private fun Call.leaveSession(): Reply {
        val session = ownSession() ?: return error(404, "No such session of this educator")
        if (session.statusId != 2) return error(400, "The session is not ongoing")
        if (!session.students.removeIf { it.studentId.toString() == fields["studentId"] })
            return error(404, "No such student in this session")
        return Reply(200, ByteArray(0))
    }

    private fun Call.students(): Reply {
        val sessionId = STUDENTS.find(path)!!.groupValues[1]
        val session = data.sessions.find { it.sessionId.toString() == sessionId && it.educatorId.toString() == query["userId"] }
            ?: return error(404, "No such session of this educator")
        return json(200, mapOf("students" to session.students))
    }

    // ---- tutoring: attachments ----

    private fun Call.downloadUrl(): Reply {
        val fileId = query["fileId"]
        val ownsFile = data.sessions.any { it.educatorId.toString() == query["userId"] && it.fileId.toString() == fileId }
        if (!ownsFile || fileId !in data.attachments) return error(404, "No such attachment")
        return json(200, mapOf("url" to "$baseUrl/attachments/$fileId.zip"))
    }

    /** Zips the attachment's folder (an images/ folder of pictures) as it is now. */
    private fun Call.attachmentZip(): Reply {
        val folder = data.attachments[path.removePrefix("/attachments/").removeSuffix(".zip")]?.let { File(directory, it) }
            ?: return error(404, "No such attachment")
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            folder.walkTopDown().filter { it.isFile }.sorted().forEach { file ->
                out.putNextEntry(ZipEntry(file.relativeTo(folder).invariantSeparatorsPath))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return Reply(200, zip.toByteArray(), "application/zip")
    }

    // ---- tutoring: log files; screen logging ----

    private fun Call.logUploadUrl(): Reply {
        val userId = query["userId"]
        if (data.users.none { it.userId == userId }) return error(404, "Unknown user")
        val key = UUID.randomUUID().toString()
        uploads[key] = Upload(userId!!, query["sessionId"])
        return json(200, mapOf("url" to "$baseUrl/uploads/$key"))
    }

    /** Keeps the PUT body as it arrives, as a storage upload URL does. */
    private fun Call.storeUpload(): Reply {
        val upload = uploads[path.removePrefix("/uploads/")] ?: return error(403, "Not an upload URL this server issued")
        upload.content = body
        return Reply(200, ByteArray(0))
    }

    private fun Call.storeScreenLog(): Reply {
        val entry = bodyJson?.takeIf { it.isJsonObject } ?: return error(400, "A JSON object is required")
        screenLogs += entry.asJsonObject
        return Reply(200, ByteArray(0))
    }

    // ---- push-token registration ----

    /** A new registration of a user and app replaces the one before. */
    private fun Call.registerToken(): Reply {
        val entry = bodyJson?.takeIf { it.isJsonObject }?.asJsonObject
        if (entry == null || listOf("token", "userId", "appName").any { fields[it].isNullOrEmpty() })
            return error(400, "token, userId and appName are required")
        registrations.removeIf { it.sameUserAndApp(fields) }
        registrations += entry
        return Reply(200, ByteArray(0))
    }

    private fun Call.unregisterToken(): Reply =
        if (registrations.removeIf { it.sameUserAndApp(fields) && it.get("token").asString == fields["token"] })
            Reply(200, ByteArray(0)) else error(404, "No such registration")

    private fun JsonObject.sameUserAndApp(fields: Map<String, String>) =
        get("userId").asString == fields["userId"] && get("appName").asString == fields["appName"]

    // ---- replies ----

    private fun json(status: Int, value: Any) = Reply(status, gson.toJson(value).toByteArray())

    /** The user service's wrapper around a result. */
    private fun success(result: Any) =
        json(200, mapOf("success" to true, "resultCode" to 200, "result" to result, "errors" to emptyList<String>()))

    /** An error body as networkmanager's ApiError reads it. */
    private fun error(status: Int, message: String) = json(status, mapOf("message" to message, "code" to status))

    class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8")

    /** One request: path with repeated slashes collapsed, query, and body fields (form or JSON). */
    private class Call(exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        // A target such as "//sessions/x" parses as authority "sessions" and path "/x": join them back.
        val path: String = with(exchange.requestURI) { if (scheme == null && rawAuthority != null) "/$rawAuthority$rawPath" else rawPath }
            .replace(Regex("/+"), "/")
        val query: Map<String, String> = decode(exchange.requestURI.rawQuery)
        val authorization: String? = exchange.requestHeaders.getFirst("Authorization")
        val body: ByteArray = exchange.requestBody.readBytes()
        val bodyJson: JsonElement? by lazy { runCatching { JsonParser.parseString(String(body)) }.getOrNull() }

        /** Query and body fields; a form body is read whatever content type it is labelled with. */
        val fields: Map<String, String> by lazy {
            val json = bodyJson?.takeIf { it.isJsonObject }?.asJsonObject
            query + (json?.entrySet()?.filter { it.value.isJsonPrimitive }?.associate { it.key to it.value.asString }
                ?: runCatching { decode(String(body)) }.getOrDefault(emptyMap()))
        }

        fun on(method: String, path: String) = this.method == method && this.path == path

        private fun decode(text: String?): Map<String, String> = text.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
    }

    // ---- data (backend.json) and state ----

    class Data(
        val clients: List<Client>,
        val tokenLifetimeSeconds: Long,
        val portals: List<JsonObject>,
        val users: List<User>,
        val statuses: Map<String, Map<String, String>>,
        val units: Map<String, Map<String, String>>,
        val millicastAccountId: String,
        val attachments: Map<String, String>,
        val sessions: List<Session>
    )

    class Client(val clientId: String, val clientSecret: String, val scopes: List<String>)

    class User(
        val userId: String, val portalId: String, val email: String, val userName: String, var password: String?,
        val firstName: String, val lastName: String, val language: String, val country: String,
        val accountStatus: String, val roles: List<String>, val gradeTitle: String?, var needPasswordReset: Boolean,
        var resetToken: String?
    )

    class Session(
        val sessionId: Long, val educatorId: Long, val educatorName: String, val title: String, val subjectId: Long,
        val subjectName: String, val startDate: String, val durationInMinutes: Int, val extension: Int, var statusId: Int,
        var actualStartDate: Long?, val fileId: Long, val sessionProvider: String, val students: MutableList<Student>,
        /** The last start/join answer, with the tokens it issued. */
        var lastJoin: JsonObject?
    )

    class Student(val classId: Long?, val classTitle: String, val studentId: Long, val studentName: String)

    class Upload(val userId: String, val sessionId: String?, var content: ByteArray? = null)

    private class Token(val scope: String, val expiresAt: Long)

    companion object {
        private val STUDENTS = Regex("/sessions/(\\d+)/students")
        private const val MIN_PASSWORD_LENGTH = 6
    }
}

/** Runs the backend on 127.0.0.1:<port> (default 8089) until the process ends. */
fun main(args: Array<String>) {
    val backend = StubBackend()
    backend.start(args.firstOrNull()?.toInt() ?: 8089)
    println("Stub backend at ${backend.baseUrl}; run the app with -D${BackendOverrideInterceptor.PROPERTY}=${backend.baseUrl}")
}
