/*
 * Wraps three blocking HTTP calls to the streaming service in RxJava Singles, using the injected
 * OkHttpClient. Subscribe and publish each POST a JSON body built with Gson's JsonObject, then
 * parse a successful reply into PublishingResponse and emit its StreamData; a caller can join its
 * wsUrl and jwt with getFullURL. The TURN call sends an empty JSON object by PUT and emits the
 * server list from the parsed reply. Because execute blocks inside Single.create, each request
 * runs on whatever thread subscribes. The only state the calls share is the Gson instance and the
 * media type.
 */
package com.cysalor.sessionlibrary.session.millicast.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.cysalor.sessionlibrary.session.millicast.model.ICEServersResponse
import com.cysalor.sessionlibrary.session.millicast.model.IceServer
import com.cysalor.sessionlibrary.session.millicast.model.PublishingResponse
import com.cysalor.sessionlibrary.session.millicast.model.StreamData
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MillicastService @Inject constructor(
        private val client: OkHttpClient
) {

    /**
     * One parser is shared by all three calls to turn response bodies into model objects.
     */
    private val gson = Gson()

    /**
     * Parsed once for every request body; the throw runs only if the string cannot be parsed as a
     * media type.
     */
    private val mediaType: MediaType = "application/json"
            .toMediaTypeOrNull() ?: throw IllegalStateException("")

    /**
     * Asks the director for subscribe data for stream streamID under account accountID, and emits
     * the StreamData from the reply's data field.
     */
    fun subscribeToStream(
            accountID: String,
            streamID: String
    ): Single<StreamData> =
            Single.create { emitter ->
                val bodyContent = JsonObject().apply {
                    addProperty("streamAccountId", accountID)
                    addProperty("streamName", streamID)
                    // Asks for an unauthorized subscription, so no authorization header is added,
                    // unlike in publishStream.
                    addProperty("unauthorizedSubscribe", true)
                }.toString()

                val body: RequestBody = bodyContent.toRequestBody(mediaType)

                val request: Request = Request.Builder()
                        .url("https://director.millicast.com/api/director/subscribe")
                        .post(body)
                        .addHeader("accept", "application/json")
                        .addHeader("content-type", "application/json")
                        .build()

                // The call blocks until the reply arrives; network or parse exceptions land in the
                // catch below and become the Single's error.
                try {
                    client.newCall(request).execute().let { response ->
                        if(response.isSuccessful) {
                            val responseBody = gson.fromJson(response.body!!.string(), PublishingResponse::class.java)
                            // A successful reply with no data field leaves info null; the
                            // exception thrown here is caught below and emitted as the error.
                            emitter.onSuccess(responseBody.info!!)
                        } else {
                           when(response.code) {
                                // A 400 becomes SessionNotPublished carrying the error body; since
                                // it subclasses IllegalStateException, a caller must check for it
                                // before the general type.
                                400 -> {
                                    emitter.onError(SessionNotPublished(response.body?.string()))
                                }
                               else -> {
                                   // Any other failing code, for example 500, ends here with the
                                   // raw body placed inside the message.
                                   emitter.tryOnError(IllegalStateException ("Response isn't successful with body=[${response.body?.string()}]"))
                               }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // tryOnError skips delivery when the subscriber has already disposed.
                    emitter.tryOnError(e)
                }
            }

    /**
     * Requests publishing for streamID, sends publisherToken as a bearer credential, and emits the
     * returned StreamData.
     */
    fun publishStream(
            streamID: String,
            publisherToken: String
    ): Single<StreamData> =
            Single.create { emitter ->
                val bodyContent = JsonObject().apply {
                    addProperty("streamName", streamID)
                }.toString()
                val body: RequestBody = bodyContent.toRequestBody(mediaType)

                val request: Request = Request.Builder()
                        .url("https://director.millicast.com/api/director/publish")
                        .post(body)
                        .addHeader("accept", "application/json")
                        .addHeader("content-type", "application/json")
                        .addHeader("authorization", "Bearer ${publisherToken}")
                        .build()

                try {
                    client.newCall(request).execute().let { response ->
                        when (response.isSuccessful) {
                            true -> {
                                val responseBody =
                                        gson.fromJson(response.body!!.string(), PublishingResponse::class.java)
                                emitter.onSuccess(responseBody.info!!)
                            }
                            false -> {
                                // Unlike subscribeToStream, every failing code, 400 included,
                                // becomes a plain IllegalStateException.
                                emitter.tryOnError(IllegalStateException("Response isn't successful with body=[${response.body?.string()}]"))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.tryOnError(e)
                }
            }

    /**
     * Fetches ICE servers with a PUT of an empty JSON object.
     */
    fun getTurnICEServers(): Single<List<IceServer>> = Single.create { emitter ->
        val request = Request.Builder()
                .url("https://turn.millicast.com/webrtc/_turn")
                .put(RequestBody.create(mediaType, "{}"))
                .addHeader("content-type", "application/json")
                .addHeader("cache-control", "no-cache")
                .addHeader("postman-token", "0e23a2b8-3b97-ae06-4b17-b3b0b1235375")
                .build()

        try {
            client.newCall(request).execute().let { response ->
                if (response.isSuccessful) {
                    val body = response.body!!.string()
                    val iceServersResponse = gson.fromJson(body, ICEServersResponse::class.java)
                    // A reply that lacks the response field throws here, and the catch emits that
                    // exception as the error.
                    emitter.onSuccess(iceServersResponse.response!!.servers)
                } else {
                    emitter.tryOnError(IllegalStateException("Response isn't successful with body=[${response.body?.string()}"))
                }
            }
        } catch (e: Exception) {
            // Unlike the other two calls, the exception is emitted without being printed first.
            emitter.tryOnError(e)
        }
    }

    /**
     * The message wraps the error body; a missing body gives the message "Stream has not been
     * published yet info=[null]".
     */
    class SessionNotPublished(errorData: String?) :
            IllegalStateException("Stream has not been published yet info=[${errorData}]")
}
