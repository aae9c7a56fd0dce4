/*
 * Reads the active network from ConnectivityManager and classifies it as WiFi or not, using
 * transport capabilities from API 23 and the older NetworkInfo type below that.
 */
@file:JvmName("ConnectivityMonitorImplKt")

package com.cysalor.sessionlibrary.session.millicast.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

/** Returns true on WiFi, false on any other transport, null when there is no active network. */
fun Context.isWifiConnected(): Boolean? {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val isWifi: Boolean?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // A missing active network or missing capabilities yields null, which toConnectionType
        // maps to NOT_CONNECTED.
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return null
        val capabilities: NetworkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return null
        // Cellular and every other transport give false; only a WiFi transport gives true.
        isWifi = when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> false
            else -> false
        }
    } else {
        val activeNetwork = connectivityManager.activeNetworkInfo ?: return null
        isWifi =
            when (activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> false
                else -> false
            }
    }

    return isWifi
}
