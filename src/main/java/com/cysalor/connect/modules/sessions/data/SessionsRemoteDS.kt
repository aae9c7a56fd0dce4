/*
 * Calls the tutoring service's session endpoints. It lists open sessions with a paged GET, and
 * joins, starts or cancels one session with POSTs. Every call passes the injected NANetwork, the
 * "TutoringAuth" auth network and API version 6 to the request helpers. Join and start parse the
 * reply into JoinResponse, while cancel uses the no-response POST and yields a Completable. The
 * action methods convert the string IDs with toLong, so a non-numeric ID throws
 * NumberFormatException at call time, before any Single or Completable exists.
 */
package com.cysalor.connect.modules.sessions.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.GET
import com.cysalor.connect.core.extension.NO_RESPONSE_POST
import com.cysalor.connect.core.extension.POST
import com.cysalor.connect.modules.sessions.data.model.JoinResponse
import com.cysalor.connect.modules.sessions.data.model.SessionsResponse
import com.cysalor.connect.modules.sessions.di.SessionsScope
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Named

@SessionsScope
class SessionsRemoteDS @Inject constructor(
    private val network: NANetwork,
    private val gson: Gson,
    @Named("TutoringAuth") private val tutoringAuthScope: NAAuthNetwork
) {

    fun getSessions(userID: String, pageSize: Int, pageNumber: Int): Single<SessionsResponse> {
        // TypeToken supplies a java.lang.reflect.Type for the GET helper, whereas the POST calls
        // pass a plain Class.
        val responseType: Type = object : TypeToken<SessionsResponse>() {}.type
        // Every query value is a string; for example, pageSize 20 and pageNumber 1 go out as "20"
        // and "1", and the language is read from LocaleRepository on each call.
        val params = mapOf(
            "userId" to userID,
            "pageSize" to pageSize.toString(),
            "pageNumber" to pageNumber.toString(),
            "language" to LocaleRepository.currentLanguage
        )
        return "https://tutoring.api.example/".GET(
            "sessions/open",
            network,
            tutoringAuthScope,
            params = params,
            resultType = responseType,
            apiVersion = "6"
        )
    }

    fun joinSession(userID: String, sessionID: String): Single<JoinResponse> {
        val body = SessionActionBody(userID.toLong(), sessionID.toLong())
        return "https://tutoring.api.example/".POST(
            "sessions/join",
            network,
            tutoringAuthScope,
            body = body,
            gson = gson,
            resultType = JoinResponse::class.java,
            apiVersion = "6"
        )
    }

    /**
     * Start reuses JoinResponse as its reply type and differs from join only in its path and in
     * sending educatorId.
     */
    fun startSession(userID: String, sessionID: String): Single<JoinResponse> {
        val body = SessionTeacherActionBody(userID.toLong(), sessionID.toLong())
        return "https://tutoring.api.example/".POST(
            "sessions/start",
            network,
            tutoringAuthScope,
            body = body,
            gson = gson,
            resultType = JoinResponse::class.java,
            apiVersion = "6"
        )
    }

    /**
     * Cancel expects no reply body, so nothing is parsed and the Completable only signals
     * completion or error.
     */
    fun cancelSession(userID: String, sessionID: String): Completable {
        val body = SessionTeacherActionBody(userID.toLong(), sessionID.toLong())
        return "https://tutoring.api.example/".NO_RESPONSE_POST(
            "sessions/cancel",
            network,
            tutoringAuthScope,
            body = body,
            gson = gson,
            apiVersion = "6"
        )
    }

    /**
     * Body for join, holding both IDs as numbers under userId.
     */
    data class SessionActionBody(val userId: Long, val sessionId: Long)

    /**
     * Same shape as SessionActionBody, but the user ID goes under educatorId; start and cancel use
     * this body.
     */
    data class SessionTeacherActionBody(val educatorId: Long, val sessionId: Long)

}
