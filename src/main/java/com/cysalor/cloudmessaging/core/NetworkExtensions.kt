/*
 * Extension functions on a base-URL String build HTTP requests with NANetworkBuilder, run them
 * through NANetwork with the given auth, and return an Rx Single or Completable. Each one appends
 * path to the receiver, fills request headers and timeouts, and unwraps the response's data field.
 * Each one also replaces any error with its naException form. The helpers below support them:
 * urlParams builds the GET query string, genericType gives a Gson Type for resultType, and
 * putIfNull fills headers without overwriting them.
 */
package com.cysalor.cloudmessaging.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.cysalor.networkmanager.network.NANetworkBuilder
import com.cysalor.connect.core.extension.naException
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Type
import java.net.URLEncoder

/**
 * Generic GET, default api version: 1.0
 */
fun <T : Any> String.GET(path: String, network: NANetwork, naAuthNetwork: NAAuthNetwork, body: Any? = null, gson: Gson? = null, resultType: Type? = null, params: Map<String, String>? = null, versionApi: String = "1.0", accept: String? = "application/json", header: MutableMap<String, String> = mutableMapOf()): Single<T> {
    // Query parameters go into the URL only here, and null params add nothing. For example, path
    // "/items" with mapOf("q" to "a b") yields the receiver plus "/items?q=a+b".
    val url = this + path + (params?.urlParams() ?: "")
    // A caller-passed header map is written into directly, and put overwrites any accept or
    // api-version the caller already set. A null accept leaves that header out.
    header.let { map ->
        accept?.let {
            map.put("accept", accept)
        }
        map.put("api-version", versionApi)
    }
    // The optional body is serialized only when a body is given. If gson is null, setBody receives
    // null.
    return network.execute<T>(NANetworkBuilder.builder(NANetworkBuilder.Method.GET, url).setHeader(header).setResponse(resultType).setReadTimeout(20000).setWriteTimeout(20000).setConnectTimeout(20000).setAuth(naAuthNetwork)
            .also { builder ->
                body?.let { b -> builder.setBody(gson?.toJson(b)) }
            }).map { it.data }
            .onErrorResumeNext {
                Single.error(it.naException())
            }
}

/**
 * Generic POST
 */
fun <T : Any> String.POST(path: String, network: NANetwork, naAuthNetwork: NAAuthNetwork, body: Any? = null, params: Map<String, String>? = null, gson: Gson, resultType: Type? = null, versionApi: String = "1.0", accept: String? = "application/json", contentType: String? = "application/json", header: MutableMap<String, String> = mutableMapOf()): Single<T> {
    // Unlike GET, params never go into the URL. They reach setParam only when body is null.
    val url = this + path
    header.let { map ->
        accept?.let {
            map.put("accept", accept)
        }
        // A null or empty contentType leaves content-type unset.
        if (contentType?.isNotEmpty() == true) {
            map.put("content-type", contentType)
        }
        map.put("api-version", versionApi)
    }
    // POST uses 60000 for its read and write timeouts, against 20000 in the other calls.
    return network.execute<T>(NANetworkBuilder.builder(NANetworkBuilder.Method.POST, url).setHeader(header).setResponse(resultType).setBody(gson.toJson(body))
            .setReadTimeout(60000).setWriteTimeout(60000)
            .setConnectTimeout(20000)
            .setAuth(naAuthNetwork)
            .also { builder ->
                if (body != null) {
                    builder.setBody(gson.toJson(body))
                } else {
                    params?.let {
                        builder.setParam(params)
                    }
                }
            }).map { it.data }
            .onErrorResumeNext {
                Single.error(it.naException())
            }
}

/**
 * Generic Patch
 */
fun String.PATCH(path: String, network: NANetwork, naAuthNetwork: NAAuthNetwork, body: Any, gson: Gson, resultType: Type? = null, versionApi: String = "1.0"): Single<Unit> {
    val url = this + path
    val header = mutableMapOf<String, String>()
    header.let {
        it.put("accept", "application/json")
        it.put("content-type", "application/json")
        it.put("api-version", versionApi)
    }
    // The response is discarded and success always maps to Unit, whatever resultType is given.
    return network.execute<Unit>(NANetworkBuilder.builder(NANetworkBuilder.Method.PATCH, url).setHeader(header).setResponse(resultType).setBody(gson.toJson(body)).setReadTimeout(20000).setWriteTimeout(20000).setConnectTimeout(20000).setAuth(naAuthNetwork)).map { Unit }.onErrorResumeNext {
        Single.error(it.naException())
    }
}

/**
 * Generic POST FILE
 */
fun <T : Any> String.POSTFILE(path: String, network: NANetwork, naAuthNetwork: NAAuthNetwork, apiVersion: String = "1.0", params: Map<String, Any>? = null, file: File, resultType: Type? = null): Single<T> {
    val url = this + path
    val header = mutableMapOf<String, String>()
    header.let {
        it.put("accept", "application/json")
        it.put("api-version", apiVersion)
    }
    // Null params become an empty map. The file is passed to upload together with the string
    // "image".
    return network.upload<T>(NANetworkBuilder.builder(NANetworkBuilder.Method.POST, url)
            .setHeader(header)
            .setParam(params ?: mapOf())
            .setResponse(resultType)
            .setAuth(naAuthNetwork)
            , file, "image").map { it.data }.onErrorResumeNext {
        Single.error(it.naException())
    }
}


/**
 * Generic NO_RESPONSE POST
 */
fun String.NO_RESPONSE_POST(path: String, network: NANetwork, naAuthNetwork: NAAuthNetwork, body: Any? = null, params: Map<String, String>? = null, gson: Gson, hasContentType: Boolean = true, apiVersion: String = "1.0", headers: MutableMap<String, String> = mutableMapOf()): Completable {
    val url = this + path
    // putIfNull keeps values the caller already put in headers, so callers can override accept,
    // api-version or content-type, unlike in GET and POST.
    headers.putIfNull("accept", "application/json")
    headers.putIfNull("api-version", apiVersion)
    // With hasContentType false, content-type is absent unless the caller supplied it.
    if (hasContentType)
        headers.putIfNull("content-type", "application/json")

    return network.executeWithNoResponse(NANetworkBuilder.builder(NANetworkBuilder.Method.POST, url).setHeader(headers)
            .setBody(gson.toJson(body)).setReadTimeout(20000)
            .setWriteTimeout(20000).setConnectTimeout(20000)
            .setAuth(naAuthNetwork)
            .also { builder ->
                if (body != null) {
                    builder.setBody(gson.toJson(body))
                } else {
                    params?.let {
                        builder.setParam(params)
                    }
                }
            }).onErrorResumeNext {
        Completable.error(it.naException())
    }
}

const val TAG = "Network Extensions"
/**
 * The anonymous TypeToken subclass keeps the reified generic arguments, for example List<Foo>
 * rather than a raw List, so Gson can build nested types for resultType.
 */
inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type

fun Map<String, String>.urlParams(): String {
    // For example, mapOf("a" to "1", "b" to "2") gives ?a=1&b=2, and an empty map gives ?. Keys
    // and values are URL-encoded as UTF-8.
    var result = "?"
    this.entries.forEachIndexed { index, entry ->
        val key = URLEncoder.encode(entry.key, "UTF-8")
        val value = URLEncoder.encode(entry.value, "UTF-8")
        // Only the entry at the last index omits the trailing &, and entries are joined in the
        // map's iteration order.
        result += if (index != this.size - 1) {
            "${key}=${value}&"
        } else {
            "${key}=${value}"
        }

    }
    return result
}

private fun <K, V> MutableMap<K, V>.putIfNull(key: K, value: V) {
    // A key that is already present is left untouched, even when its value is null.
    if (!this.containsKey(key)) this.put(key, value)
}
