/*
 * Stand-in for Firebase Remote Config (Google's config servers can't be had here). It serves the
 * defaults the app sets from its XML resource (<defaultsMap><entry><key/><value/></entry>...); a fetch
 * succeeds and brings nothing new.
 */
package com.google.firebase.remoteconfig

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val values = mutableMapOf<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { values[it] = parser.text.trim() }
                }
            }
        }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = values[key] ?: ""

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig(currentApplication()).also { instance = it }

        // The real SDK gets the application from its start-up provider; the stand-in asks the framework.
        private fun currentApplication(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
