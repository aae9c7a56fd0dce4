package com.cysalor.sessionlibrary.session.millicast.util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs every WebRTC call of a session in order on one thread of its own.
 */
class WebRTCExecutor : Executor {
    private val thread = Executors.newSingleThreadExecutor { Thread(it, "WebRTCExecutor").apply { isDaemon = true } }

    override fun execute(command: Runnable) = thread.execute(command)
}
