/*
 * Reads the active network from the system ConnectivityManager; having no active network counts as
 * unavailable.
 */
package com.cysalor.rxdownloadmanger.utils

import android.content.Context
import android.net.ConnectivityManager

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean = connectivityManager().activeNetworkInfo?.isConnected == true

internal fun Context.connectivityManager() =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
