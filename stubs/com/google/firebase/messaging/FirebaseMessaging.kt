/*
 * Stand-in for Firebase Cloud Messaging (Google's push servers can't be had here): the install's
 * registration token, the messaging service the app extends and the messages it receives. The token
 * is made once per install and kept in the app's preferences; nothing is pushed from outside, so a
 * caller (a test) hands a RemoteMessage to the service itself.
 */
package com.google.firebase.messaging

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class FirebaseMessaging private constructor(private val context: Context) {

    /** This install's token: made on first request, then the same until the app's data is cleared. */
    val token: Task<String>
        get() {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val token = preferences.getString(TOKEN, null) ?: ByteArray(32).also { SecureRandom().nextBytes(it) }
                .let { Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
                .also { preferences.edit().putString(TOKEN, it).apply() }
            return Tasks.forResult(token)
        }

    companion object {
        private const val PREFERENCES = "com.google.firebase.messaging"
        private const val TOKEN = "token"

        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging(
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        )
    }
}

/** A data message: its key-value payload. */
class RemoteMessage(val data: Map<String, String>)

/** The service that receives token changes and messages; it binds to nothing. */
abstract class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
