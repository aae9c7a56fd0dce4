/*
 * Turns a base-URL string into RxJava network calls through NANetwork, one extension per HTTP
 * shape (GET, POST with or without auth, bodiless POST, PATCH, upload). Every builder follows the
 * same path: fill default headers into the caller's map with putIfNull, configure a
 * NANetworkBuilder with timeouts and auth, execute it, then pass any failure through naException.
 * The receiver string is the base URL and is joined directly with path, so any separator must
 * already be in one of them. A headers map passed in by the caller is modified in place; only the
 * default LinkedHashMap is fresh per call.
 */
package com.cysalor.connect.core.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.LogEntity
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import com.cysalor.networkmanager.domain.entity.NAUploadEntity
import com.cysalor.networkmanager.domain.excepation.NAException
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.cysalor.networkmanager.network.NANetworkBuilder
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Type
import java.net.URLEncoder
import timber.log.Timber

/**
 * Defaults only: each is written into headers just when the caller's map has no entry under that
 * exact key.
 */
const val ACCEPT_TYPE = "application/json"
const val CONTENT_TYPE = "application/json"
const val API_VERSION_KEY = "api-version"
const val API_VERSION = "1.0"

fun <T> String.GET(
    path: String,
    network: NANetwork,
    naAuthNetwork: NAAuthNetwork,
    body: Any? = null,
    gson: Gson? = null,
    resultType: Type? = null,
    params: Map<String, String>? = null,
    apiVersion: String = API_VERSION,
    headers: MutableMap<String, String> = LinkedHashMap()

): Single<T> {
    // Only GET puts params into the URL, e.g. receiver "base/", path "users", params {a=1} gives
    // "base/users?a=1"; null params add nothing, while an empty map adds a lone "?".
    val fullURL = "${this}${path}${params?.urlParams() ?: ""}"
    // Map keys are case-sensitive, so a caller's "Accept" entry does not stop a lowercase "accept"
    // from also being added.
    headers.putIfNull("accept", ACCEPT_TYPE)
    headers.putIfNull(API_VERSION_KEY, apiVersion)
    val builder = NANetworkBuilder.builder(NANetworkBuilder.Method.GET, fullURL)
        .setHeader(headers)
        .setResponse(resultType)
        .setReadTimeout(20000)
        .setWriteTimeout(20000)
        .setConnectTimeout(20000)
        .setAuth(naAuthNetwork)

    // The body is serialized only when non-null; if gson is null, gson?.toJson yields null and
    // that null reaches setBody.
    if (body != null)
        builder.setBody(gson?.toJson(body))

    // On success only the response's data field is emitted; every error is remapped by naException
    // before it reaches the subscriber.
    return network.execute<T>(builder).map { it.data }
        .onErrorResumeNext { Single.error(it.naException()) }
        .also {
            // also runs when the Single is assembled, not on subscription, so this line logs even
            // if nothing ever subscribes.
            Timber.d("GET() called with: path = [$path], resultType = [$resultType], params = [$params] , fullUrl = [$fullURL]")
        }
}

// Post with Auth header
fun <T> String.POST(
    path: String,
    network: NANetwork,
    naAuthNetwork: NAAuthNetwork,
    body: Any? = null,
    params: Map<String, String> ? = null,
    gson: Gson,
    resultType: Type? = null,
    hasContentType: Boolean = true,
    apiVersion: String = API_VERSION,
    headers: MutableMap<String, String> = LinkedHashMap()
): Single<T> {
    // Params never go into this URL; they can only be attached as builder params further down.
    val fullURL = "${this}${path}"
    headers.putIfNull("accept", ACCEPT_TYPE)
    headers.putIfNull(API_VERSION_KEY, apiVersion)
    if (hasContentType)
        headers.putIfNull("content-type", CONTENT_TYPE)

    // setBody always runs here, so a null body is still serialized, which Gson renders as the text
    // "null".
    val builder = NANetworkBuilder.builder(NANetworkBuilder.Method.POST, fullURL)
        .setHeader(headers)
        .setResponse(resultType)
        .setBody(gson.toJson(body))
        .setReadTimeout(20000)
        .setWriteTimeout(20000)
        .setConnectTimeout(20000)
        .setAuth(naAuthNetwork)

    // body?.let yields setBody's result when body is present, which re-applies the same JSON and
    // skips params; params are set only when body is null and params is non-null.
    if (body?.let { builder.setBody(gson.toJson(body)) } == null && params != null)
        builder.setParam(params)

    return network.execute<T>(builder).map { it.data }
        .onErrorResumeNext { Single.error(it.naException()) }.also {
            Timber.d("POST() called with: path = [$path], resultType = [$resultType], body = [$body] , fullUrl = [$fullURL]")
        }
}

// Post without Auth header
fun <T> String.POST(
    path: String,
    network: NANetwork,
    body: Any? = null,
    params: Map<String, String> ? = null,
    gson: Gson,
    resultType: Type? = null,
    hasContentType: Boolean = true,
    apiVersion: String = API_VERSION,
    headers: MutableMap<String, String> = LinkedHashMap()
): Single<T> {
    // Same flow as the authenticated POST above, except that setAuth receives null instead of an
    // auth object.
    val fullURL = "${this}${path}"
    headers.putIfNull("accept", ACCEPT_TYPE)
    headers.putIfNull(API_VERSION_KEY, apiVersion)
    if (hasContentType)
        headers.putIfNull("content-type", CONTENT_TYPE)

    val builder = NANetworkBuilder.builder(NANetworkBuilder.Method.POST, fullURL)
        .setHeader(headers)
        .setResponse(resultType)
        .setBody(gson.toJson(body))
        .setReadTimeout(20000)
        .setWriteTimeout(20000)
        .setConnectTimeout(20000)
        .setAuth(null)


    // Same selection: params are attached only when there is no body.
    if (body?.let { builder.setBody(gson.toJson(body)) } == null && params != null)
        builder.setParam(params)

    return network.execute<T>(builder).map { it.data }
        .onErrorResumeNext { Single.error(it.naException()) }.also {
            Timber.d("POST() called with: path = [$path], resultType = [$resultType], body = [$body] , fullUrl = [$fullURL]")
        }
}

// for response with API No response wrapper  + call logic onSuccess no data return.
fun String.NO_RESPONSE_POST(path: String,
                            network: NANetwork,
                            naAuthNetwork: NAAuthNetwork,
                            body: Any? = null,
                            params: Map<String, String> ? = null,
                            gson: Gson,
                            hasContentType: Boolean = true,
                            apiVersion: String = API_VERSION,
                            headers: MutableMap<String, String> = LinkedHashMap()
): Completable {
    // No setResponse is configured, because executeWithNoResponse produces a Completable and
    // nothing is parsed.
    val fullURL = "$this$path"
    headers.putIfNull("accept", ACCEPT_TYPE)
    headers.putIfNull(API_VERSION_KEY, apiVersion)
    if (hasContentType)
        headers.putIfNull("content-type", CONTENT_TYPE)

    val builder = NANetworkBuilder.builder(NANetworkBuilder.Method.POST, fullURL)
        .setHeader(headers)
        .setBody(gson.toJson(body))
        .setReadTimeout(20000)
        .setWriteTimeout(20000)
        .setConnectTimeout(20000)
        .setAuth(naAuthNetwork)

    if (body?.let { builder.setBody(gson.toJson(body)) } == null && params != null)
        builder.setParam(params)

    // Only completion or a remapped NAException reaches the subscriber.
    return network.executeWithNoResponse(builder).onErrorResumeNext { Completable.error(it.naException()) }.also {
        Timber.d("POST() called with: path = [$path],body = [$body] , fullUrl = [$fullURL]")
    }
}



// Patch with auth header success no response
fun String.PATCH(
    path: String,
    network: NANetwork,
    naAuthNetwork: NAAuthNetwork,
    body: Any,
    gson: Gson,
    resultType: Type? = null,
    apiVersion: String = API_VERSION,
    headers: MutableMap<String, String> = LinkedHashMap()
): Completable {
    // body is non-nullable and content-type is always defaulted, unlike POST, which has a
    // hasContentType switch.
    val fullURL = "$this$path"
    headers.putIfNull("accept", ACCEPT_TYPE)
    headers.putIfNull(API_VERSION_KEY, apiVersion)
    headers.putIfNull("content-type", CONTENT_TYPE)

    // The result is typed as Unit and discarded by ignoreElement, although resultType is still
    // handed to setResponse.
    return network.execute<Unit>(
        NANetworkBuilder.builder(NANetworkBuilder.Method.PATCH, fullURL)
            .setHeader(headers)
            .setResponse(resultType)
            .setBody(gson.toJson(body))
            .setReadTimeout(20000)
            .setWriteTimeout(20000)
            .setConnectTimeout(20000)
            .setAuth(naAuthNetwork)
    )
        .onErrorResumeNext { Single.error(it.naException()) }
        .ignoreElement().also {
            // As in the other builders, this logs at assembly time.
            Timber.d("PATCH() called with: path = [$path], resultType = [$resultType], body = [$body] , fullUrl = [$fullURL]")
        }

}

/**
 * Uploads with the PUT method, returns progress as a Flowable, sets no auth and adds no
 * content-type default; timeouts are 30000 connect and 90000 read/write, longer than the 20000
 * used elsewhere.
 */
fun <T> String.UPLOAD(path: String,
                      network: NANetwork,
                      file: File,
                      responseType: Type?,
                      apiVersion: String = API_VERSION,
                      headers: MutableMap<String, String> = LinkedHashMap(),
                      params: Map<String, Any>? = null
): Flowable<NAUploadEntity<T>> {
    val fullURL = "$this$path"
    headers.putIfNull("accept", ACCEPT_TYPE)
    headers.putIfNull(API_VERSION_KEY, apiVersion)

    // Null params become an empty map, so setParam always receives a map.
    return network.uploadWithProgress<T>(
        NANetworkBuilder.builder(
            NANetworkBuilder.Method.PUT, fullURL)
            .setHeader(headers)
            .setParam(params ?: emptyMap())
            .setResponse(responseType)
            .setConnectTimeout(30000)
            .setReadTimeout(90000)
            .setWriteTimeout(90000),
        file,
        ""
    )
        .onErrorResumeNext { err: Throwable -> Flowable.error(err.naException()) }
        .doOnSubscribe {
            // This logs once per subscription, while the also block below logs once when the chain
            // is built.
            Timber.d("UPLOAD() subscribed with: path = [$path], file = [${file.name}]")
        }
        .also {
            Timber.d("UPLOAD() called with: path = [$path], file = [$file], responseType = [$responseType], headers = [$headers], params = [$params]")
        }

}

// This make T created only with type not new instance.
 inline fun <reified T> genericType() = object : TypeToken<T>() {}.type

// Builds a query string: "?k1=v1&k2=v2", without a trailing '&' after the last entry.
fun Map<String, String>.urlParams(): String {
    // Keys and values are URL-encoded as UTF-8. An empty map returns just "?".
    var url = "?"
    // Each key and value is encoded separately, so {"a b"="1", "c"="x&y"} becomes
    // "?a+b=1&c=x%26y", with the space as '+' and '&' escaped.
    entries.forEachIndexed { index, (rawK, rawV) ->
        val k = URLEncoder.encode(rawK, "UTF-8")
        // Encoding "UTF-8" by name can throw UnsupportedEncodingException, which propagates to the
        // caller.
        val v = URLEncoder.encode(rawV, "UTF-8")
        url += if (index != size - 1) "$k=$v&" else "$k=$v"
    }
    // The log line includes the decoded parameter values in their encoded form.
    Timber.d("params() returned: $url")
    return url

}




/**
 * Despite its name, this checks whether the key is present, not whether its value is null; an
 * existing entry is never overwritten.
 */
private fun <K, V> MutableMap<K, V>.putIfNull(key: K, value: V) {
    if (!containsKey(key))
        put(key, value)
}

// error handling onRequestFailure
fun Throwable.naException(): NAException {
    // HTTP failures with status 500 or above are reclassified as UNEXPECTED while keeping their
    // other fields, e.g. HTTP 503 becomes UNEXPECTED with statusCode 503 and HTTP 404 is returned
    // unchanged. Other throwables are wrapped as UNEXPECTED with the original as the second
    // argument.
    return when {
        this is NAException && kind == NAException.Kind.HTTP && statusCode >= 500 -> this.copy(
            kind = NAException.Kind.UNEXPECTED
        )
        this is NAException -> this
        else -> NAException(NAException.Kind.UNEXPECTED, this)
    }.also {
        // Every mapped failure is logged at error level before it is returned.
        Timber.e("onRequestFailure: ${it.toLogString()} ")
    }
}

/**
 * Each argument falls back to the original's value when null, so this copy cannot set a field to
 * null.
 */
private fun NAException.copy(
    message: String? = null,
    cause: Throwable? = null,
    data: String? = null,
    statusCode: Int? = null,
    errorCode: Int? = null,
    kind: NAException.Kind? = null,
    localizedMessage: String? = null
): NAException {
    // kind, message and cause go through the constructor; data, statusCode, errorCode and the
    // localized message are assigned afterwards.
    return NAException(
        kind = kind ?: this.kind,
        message = message ?: this.message,
        cause = cause ?: this.cause
    ).apply {
        this.data = data ?: this@copy.data
        this.statusCode = statusCode ?: this@copy.statusCode
        this.errorCode = errorCode ?: this@copy.errorCode
        // The fallback reads the original's localizedMessage property, not its naLocalizeMessage.
        this.naLocalizeMessage = localizedMessage ?: this@copy.localizedMessage
    }
}
/**
 * Only the cause's message is included, not its stack or type.
 */
fun NAException.toLogString() =
    "Kind =[${this.kind}],Status Code=[${this.statusCode}],Error Code=[${this.errorCode}],Data=[${this.data}],Message[${this.message}],cause=[${this.cause?.message}]"



// Log API Errors
fun <T> Single<T>.logHttpErrors(requestParameters: String?, url: String): Single<T> {
    // doOnError only observes, so the error still propagates unchanged; errors that are not
    // NAException are not logged at all.
    return this.doOnError {
        if (it is NAException) {
            // For NETWORK failures the logger gets the message string; for every other kind it
            // gets the exception itself.
            if (it.kind == NAException.Kind.NETWORK) {
                CysalorLogger.error(
                    LogSource.UNDEFINED,
                    "API Error",
                    it.message,
                    apiInfo = LogEntity.Log.Action.ApiInfo(
                        url,
                        null,
                        requestParameters,
                        it.statusCode.toString(),
                        null,
                        it.message
                    )
                )
            } else {
                CysalorLogger.error(
                    LogSource.UNDEFINED,
                    "API Error",
                    it,
                    apiInfo = LogEntity.Log.Action.ApiInfo(
                        url,
                        null,
                        requestParameters,
                        it.statusCode.toString(),
                        null,
                        it.message
                    )
                )
            }
        }
    }
}

/**
 * Unlike the Single version, this never checks for NETWORK and always logs the exception object.
 */
fun Completable.logHttpErrors(requestParameters: String?, url: String): Completable {
    return this.doOnError {
        if (it is NAException) {
            CysalorLogger.error(
                LogSource.UNDEFINED,
                "API Error",
                it,
                apiInfo = LogEntity.Log.Action.ApiInfo(
                    url,
                    null,
                    requestParameters,
                    it.statusCode.toString(),
                    null,
                    it.message
                )
            )

        }
    }
}
