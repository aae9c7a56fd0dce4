/*
 * Repeats the logger's connectivity check and adds Gson helpers that turn any object into JSON and
 * JSON back into a reified type.
 */
package com.cysalor.sessionlibrary.core.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.google.gson.Gson

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager =
        this
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Before API 23 only NetworkInfo exists, so its connection state and Wi-Fi or mobile type are
    // tested.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
        val activeNetwork = connectivityManager.activeNetworkInfo

        return if(activeNetwork != null){
            if(
                activeNetwork.isConnected &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI ||
                            activeNetwork.type == ConnectivityManager.TYPE_MOBILE)){
                true
            }else{
                false
            }
        }else{
            false
        }
    }else{
        val activeNetwork = connectivityManager.activeNetwork

        // A null network or null capabilities counts as offline, and only Wi-Fi or cellular
        // transports return true.
        return if(activeNetwork != null){
            val caps = connectivityManager.getNetworkCapabilities(activeNetwork)

            if(caps != null){
                if     (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                    true
                }else{
                    false
                }
            }else{
                false
            }
        }else{
            false
        }
    }
}

/**
 * Builds a new Gson instance on every call.
 */
fun Any.toStringData(): String = Gson().toJson(this)

/**
 * T is reified so its class reaches Gson, but a generic target such as List<Foo> loses its element
 * type here.
 */
inline fun <reified T> String.toObject()=  Gson().fromJson(this,T::class.java)
