/*
 * Small helpers for null checks, JSON conversion with Gson, and pixel scaling by the system
 * display density.
 */
package com.cysalor.connect.core.extension

import android.content.res.Resources
import com.google.gson.Gson

/**
 * Runs action only when the receiver is null, so its argument is always null.
 */
inline fun <T> T?.isNull(action: (T?) -> Unit) {
    if (this == null) action(this)
}

fun Any.toStringData(): String = Gson().run { toJson(this@toStringData) }

inline fun <reified T> String.toObject(): T {
    return Gson().fromJson(this, T::class.java)
}

/**
 * Divides by density and truncates, e.g. 10 at density 3.0 gives 3.
 */
val Int.dp
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by density and truncates, e.g. 10 at density 2.5 gives 25.
 */
val Int.px
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
