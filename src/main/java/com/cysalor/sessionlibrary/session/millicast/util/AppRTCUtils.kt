/*
 * Queues the given block to run later on the Android main thread through a new Handler.
 */
package com.cysalor.sessionlibrary.session.millicast.util

import android.os.Handler
import android.os.Looper

fun runOnMain(block: () -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    handler.post {
        block()
    }
}
