/*
 * Reports whether the device's active network runs over Wi-Fi or cellular. Below API 23 it reads
 * the legacy NetworkInfo, and from API 23 on it reads NetworkCapabilities.
 */
package com.cysalor.nagwalogger.extention

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager =
        this
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Below Marshmallow activeNetwork is unavailable, so the deprecated NetworkInfo connection
    // flag and type are read instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        val activeNetwork = connectivityManager.activeNetworkInfo

        return if (activeNetwork != null) {
            if (
                activeNetwork.isConnected &&
                (activeNetwork.type == ConnectivityManager.TYPE_WIFI ||
                        activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
            ) {
                true
            } else {
                false
            }
        } else {
            false
        }
    } else {
        val activeNetwork = connectivityManager.activeNetwork

        return if (activeNetwork != null) {
            // This path checks only the transport, not whether the network is connected or
            // validated, and a missing network or missing capabilities yields false.
            val caps = connectivityManager.getNetworkCapabilities(activeNetwork)

            if (caps != null) {
                // Ethernet and any other network lacking both Wi-Fi and cellular transports count
                // as disconnected.
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }
}
