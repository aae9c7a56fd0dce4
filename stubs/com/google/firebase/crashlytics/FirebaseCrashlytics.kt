/*
 * Stand-in for Firebase Crashlytics (Google's crash-report servers can't be had here): it keeps what
 * the app gives it (user id, log lines, exceptions) in memory and sends nothing.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    var recordedUserId: String? = null
        private set
    val recordedLogs: MutableList<String> = mutableListOf()
    val recordedExceptions: MutableList<Throwable> = mutableListOf()

    @Synchronized fun setUserId(identifier: String) {
        recordedUserId = identifier
    }

    @Synchronized fun log(message: String) {
        recordedLogs.add(message)
    }

    @Synchronized fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
