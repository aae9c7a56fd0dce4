/*
 * Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig.kt): the fetch interval is
 * kept; the stand-in's fetch brings nothing new anyway.
 */
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var interval = 0L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}
