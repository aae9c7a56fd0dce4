/*
 * Tracks whether the device is on WiFi, on another network, or offline, and publishes each change
 * through a BehaviorSubject. Network callbacks registered by initObservation overwrite
 * currentConnection, and its observable delegate pushes every assignment into
 * connectionTypeStream. releaseObservation unregisters those callbacks. The registered flag makes
 * both calls idempotent, so a second init is ignored until a release. connectionChanges refreshes
 * the value before handing out the stream, so a new subscriber first receives a current state.
 */
package com.cysalor.sessionlibrary.session.millicast.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import com.cysalor.sessionlibrary.session.millicast.di.RTCSessionScope

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlin.properties.Delegates

import timber.log.Timber

@RTCSessionScope
class ConnectivityMonitorImpl @Inject constructor(val context: Context) {
    var registered = AtomicBoolean(false)
    /**
     * The delegate's initial value does not invoke the observer, so the subject stays empty until
     * the first assignment; after that, every assignment emits, even one with an unchanged value.
     */
    var currentConnection: ConnectionType
            by Delegates.observable(toConnectionType(context.isWifiConnected()))
            { _, _, newValue -> connectionTypeStream.onNext(newValue) }
    val connectionTypeStream: BehaviorSubject<ConnectionType> = BehaviorSubject.create()
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Timber.d("onAvailable:")
            // Re-reads the system's active network instead of inspecting the network passed in, so
            // the type reflects whatever is reported as active.
            currentConnection = toConnectionType(context.isWifiConnected())
        }

        override fun onLost(network: Network) {
            Timber.d("onLost:")
            currentConnection = ConnectionType.NOT_CONNECTED
        }
    }

    fun updateCurrentConnection(): ConnectionType {
        val isWifi = context.isWifiConnected()
        val updatedConnection = toConnectionType(isWifi)
        Timber.d("updateCurrentConnection() called was=[$currentConnection] become=[$updatedConnection]")
        currentConnection = updatedConnection
        return updatedConnection
    }

    val lastConnectionType: ConnectionType get() = currentConnection
    val isOnWifi: Boolean get() = currentConnection === ConnectionType.WIFI
    val connectionChanges: Flowable<ConnectionType>
        get() {
            // Seeds the subject with a fresh reading so a subscriber gets a value immediately;
            // LATEST keeps only the newest value for slow consumers.
            updateCurrentConnection()
            return connectionTypeStream
                .toFlowable(BackpressureStrategy.LATEST)
                .doOnNext { changeNotification -> Timber.d("getConnectionChanges: $changeNotification") }
        }

    fun initObservation() {
        val wasRegistered = registered.getAndSet(true)
        if (wasRegistered) {
            return
        }
        Timber.d("initObservation() called")
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 24 the callback follows the default network; earlier versions watch any network
        // with the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            connectivityManager.registerNetworkCallback(
                with(NetworkRequest.Builder()) {
                    addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    build()
                }, networkCallback)
        }
    }

    fun releaseObservation() {
        val wasRegistered = registered.getAndSet(false)
        if (!wasRegistered) {
            return
        }
        Timber.d("releaseObservation() called")

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Unregister errors are only logged; registered has already been cleared to false by this
        // point.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Throwable) {
            Timber.e("releaseObservation: ${e.message}")
        }
    }

    private fun toConnectionType(isWifi: Boolean?): ConnectionType {
        return when (isWifi) {
            null -> ConnectionType.NOT_CONNECTED
            true -> ConnectionType.WIFI
            false -> ConnectionType.CELLULAR
        }
    }
}
