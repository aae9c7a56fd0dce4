/*
 * Polls internet reachability by opening a TCP socket on a timer. After the first check, it polls
 * only while the connectivity monitor reports a network. Each subscription increments observersNum
 * and starts the monitor's observation. Cancelling the connection stream decrements the count and
 * releases observation when it reaches zero. Results are de-duplicated, and by default the stream
 * completes once the network is reachable.
 */
package com.cysalor.sessionlibrary.session.millicast.util

import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.BackendOverrideInterceptor
import com.cysalor.sessionlibrary.session.millicast.di.RTCSessionScope

import io.reactivex.Flowable
import io.reactivex.rxkotlin.combineLatest

import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import timber.log.Timber

@RTCSessionScope
class NetworkMonitoring @Inject constructor(private val connectivityMonitor: ConnectivityMonitorImpl) {
    var observersNum = AtomicInteger(0)

    fun onInternetReachability(stopOnReach: Boolean = true, testIntervalMS: Long = 2000): Flowable<Boolean> {
        // Intervals under 2000 ms are raised to 2000, so 500 becomes 2000; the first tick fires at
        // once.
        return Flowable.interval(
                0, if (testIntervalMS < 2000) 2000 else testIntervalMS,
                TimeUnit.MILLISECONDS
        )
            .doOnSubscribe {
                Timber.d("onInternetReachability subscribed: ${Thread.currentThread().name}")
                observersNum.incrementAndGet()
            }
            .combineLatest(Flowable.defer(this::onNetworkConnected))
            .doOnNext { Timber.d("onInternetReachability emission: $it") }
            .filter {
                // combineLatest re-emits on connectivity changes with the latest counter, so if
                // connectivity flips before tick 1 the pair still carries 0 and is tested again.
                val (counter, connected) = it
                counter == 0L || connected // always test on the first tick, afterwards only while connected
            }
            .map {
                // Blocks the emitting thread for up to the 1500 ms connect timeout.
                testReachability()
            }
            .distinctUntilChanged()
            .takeUntil { it && stopOnReach }
    }

    private fun onNetworkConnected(): Flowable<Boolean> {
        connectivityMonitor.initObservation()
        return connectivityMonitor.connectionChanges
            .map { connectionType -> connectionType !== ConnectionType.NOT_CONNECTED }
            .doOnNext { connected -> Timber.d("onNetworkConnected: $connected") }
            .doOnCancel {
                Timber.d("doOnCancel: ")
                // Only the last counted subscriber to cancel releases observation, so the shared
                // monitor keeps running for the other subscriptions.
                if (observersNum.decrementAndGet() == 0) {
                    connectivityMonitor.releaseObservation()
                }
            }
    }

    private fun testReachability(): Boolean {
        Timber.d("testReachability() called")
        return try {
            // Connect to Google DNS to check for connection; under the host setting, to that server
            val timeoutMs = 1500
            val socket = Socket()
            val socketAddress = BackendOverrideInterceptor.backend()?.let { InetSocketAddress(it.host, it.port) }
                ?: InetSocketAddress("8.8.8.8", 53)

            // Success only means a TCP connection to that port opened within the timeout.
            socket.use { it.connect(socketAddress, timeoutMs) }
            true
        } catch (e: Exception) {
            Timber.d("testReachability:error $e")
            false
        }
    }
}
