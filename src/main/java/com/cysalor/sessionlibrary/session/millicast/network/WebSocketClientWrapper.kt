/*
 * Wraps a Java-WebSocket client. Callers supply four callbacks at construction and then drive the
 * socket through connect, sendMessage, isConnected and stop. connect picks a client variant by
 * Android API level, blocks until the handshake ends, and throws IllegalStateException if the
 * connection failed. Both variants pass open, message, close and error events to the constructor
 * callbacks through private relay methods. The pre-24 variant leaves onSetSSLParameters empty, so
 * after connecting the host name is checked against the default HttpsURLConnection verifier. The
 * only state is socketClient. stop clears it, and after that sendMessage throws until connect runs
 * again.
 */
package com.cysalor.sessionlibrary.session.millicast.network

import android.os.Build
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource.MILLICAST
import java.net.URI
import javax.inject.Inject
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import timber.log.Timber

internal class WebSocketClientWrapper @Inject constructor(
    val onOpened: () -> Unit,
    val onClosed: (code: Int, reason: String?) -> Unit,
    val onFailure: (throwable: Throwable) -> Unit,
    val onMessageReceived: (message: String) -> Unit
) {

    // region fields
    private var socketClient: WebSocketClient? = null
    // endregion

    // region public functions
    fun connect(url: String) {
        Timber.d("trying to connect to $url")
        CysalorLogger.info(MILLICAST, "trying to connect to $url")

        // API 24 (N) is the cut-off. From there the client keeps the library's own
        // onSetSSLParameters; below it the variant with an empty override is used.
        socketClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        createSocketClient(url)
        else createPre24SocketClient(url)

        // Any exception from here, whether a failed connect or a host mismatch, reaches the caller
        // of connect, and the log below is skipped. socketClient still holds the new client in
        // that case.
        connectAndValidate(url)

        Timber.d("connected")
    }

    fun isConnected(): Boolean {
        // Returns false before the first connect and after stop, because both leave socketClient
        // null.
        return socketClient?.isOpen ?: false
    }

    /**
     * Blocks the calling thread until the opening handshake succeeds or fails.
     */
    private fun connectAndValidate(url: String) {
        // An exception fires when socketClient is null or when connectBlocking returns false.
        val connected = socketClient?.connectBlocking() ?: throw IllegalStateException("socket client can't be null")
        if (!connected) throw IllegalStateException("socket client failed to connect")

        // pre-24 clients skip hostname verification during the handshake, so it is checked here
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            validateHostname(url)
        }
    }

    /**
     * Compares the host part of url with the certificate of the live TLS session. It assumes a TLS
     * connection, because the socket is cast to SSLSocket. If the host part of url is h, the peer
     * certificate must be valid for h.
     */
    private fun validateHostname(url: String) {
        val hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        val sslSession: SSLSession = (socketClient!!.socket as SSLSocket).session // socketClient has to be not null by this time 'cause we called connectBlocking
        val urlHost = URI(url).host
        // On a mismatch the error is logged and the socket closed before throwing, so no open
        // connection is left behind.
        if (!hostnameVerifier.verify(urlHost, sslSession)) {
            CysalorLogger.error(MILLICAST, "validate host name", SSLHandshakeException("Expected $urlHost, found ${sslSession.peerPrincipal}"))
            socketClient?.close()
            throw SSLHandshakeException("Expected $urlHost, found ${sslSession.peerPrincipal}")

        } else {
            Timber.d("validateHostname: hostname validated successfully")
        }
    }

    /**
     * Blocks until the close handshake ends. With no client it only logs and leaves socketClient
     * null.
     */
    fun stop() {
        CysalorLogger.info(MILLICAST, "webSocket closing")
        Timber.d("closing")
        socketClient?.closeBlocking()
        // Clearing the reference makes isConnected return false and sendMessage throw until the
        // next connect.
        socketClient = null
        Timber.d("closed")
    }

    fun sendMessage(message: String) {
        // send returns Unit, so the elvis branch runs only when socketClient is null.
        socketClient?.send(message) ?: throw IllegalStateException("socket client can't be null")
    }
    // endregion

    // region private functions
    private fun onSocketOpened() {
        onOpened()
    }

    private fun onSocketClosed(code: Int, reason: String?) {
        onClosed(code, reason)
    }

    private fun onSocketMessage(message: String?) {
        // Null messages are dropped and never reach onMessageReceived.
        message?.let(onMessageReceived)
    }

    private fun onSocketFailure(e: Exception) {
        onFailure(e)
    }
    // endregion

    // region socket client factories
    private fun createPre24SocketClient(url: String): WebSocketClient {
        // The library delivers these events on its own threads, so the constructor callbacks do
        // not run on the thread that called connect.
        return object : WebSocketClient(URI(url)) {
            override fun onOpen(handshakedata: ServerHandshake?) {
                onSocketOpened()
            }

            override fun onMessage(message: String?) {
                onSocketMessage(message)
            }

            /**
             * The remote flag is dropped, so onClosed looks the same for local and
             * server-initiated closes.
             */
            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                onSocketClosed(code, reason)
            }

            override fun onError(e: Exception) {
                onSocketFailure(e)
            }

            override fun onSetSSLParameters(sslParameters: SSLParameters?) {
                // disabling host name validation on pre-24 android versions
            }
        }
    }

    /**
     * Same as the pre-24 variant, except that onSetSSLParameters keeps the library default.
     */
    private fun createSocketClient(url: String): WebSocketClient {
        return object : WebSocketClient(URI(url)) {
            override fun onOpen(handshakedata: ServerHandshake?) {
                onSocketOpened()
            }

            override fun onMessage(message: String?) {
                onSocketMessage(message)
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                onSocketClosed(code, reason)
            }

            override fun onError(e: Exception) {
                onSocketFailure(e)
            }
        }
    }
    // endregion
}
