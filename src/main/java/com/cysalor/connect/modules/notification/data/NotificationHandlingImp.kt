/*
 * Supplies the app-specific pieces that the cloud messaging library's NotificationHandling
 * contract asks for: a notification channel, routing data for each incoming message, the intent
 * opened on tap, the small icon and a flag for saving per-screen counts. The sessions channel id
 * is used both when the channel is created and in the routing map, so notifications are routed to
 * the channel created here.
 */
package com.cysalor.connect.modules.notification.data

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.cysalor.cloudmessaging.NotificationHandling
import com.cysalor.connect.core.extension.createNotificationChannel
import com.cysalor.connect.R
import com.cysalor.connect.core.application.TutoringApplication
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import java.util.HashMap
import javax.inject.Inject

class NotificationHandlingImp @Inject constructor(
    private val context: Context,
    private val json: Gson
) : NotificationHandling {

    override fun createNotificationChannels() {
        // Notification channels exist only from API 26, so older devices skip creation and show
        // notifications without one.
        if (Build.VERSION.SDK_INT >= 26) {
            context.createNotificationChannel(
                NOTIFICATION_VIDEO_PROCESS_CHANNEL_ID,
                NOTIFICATION_VIDEO_PROCESS_CHANNEL_NAME
            )
        }
    }

    /**
     * Returns the same two entries for every payload: the SESSIONS screen and the sessions channel
     * id.
     */
    override fun provideNotificationRequiredData(dataPayloadJson: String): HashMap<String, String> {
        return hashMapOf(
            "screenName" to "SESSIONS",
            "channelId" to NOTIFICATION_VIDEO_PROCESS_CHANNEL_ID
        )
    }

    override fun provideTargetIntent(): Intent {
        // In the foreground the intent has no target component; only in the background does
        // tapping open MainActivity.
        return if (!TutoringApplication.isInBackground()) {
            Intent()
        } else {
            Intent(context, MainActivity::class.java)
        }
    }

    override fun provideNotificationSmallIcon(): Int = R.mipmap.ic_launcher

    override fun saveScreensNotificationCount(): Boolean = true

    data class DataPayload(
        @SerializedName("screen") val screenName: String,
        @SerializedName("id") val id: String
    )

    companion object {
        private const val NOTIFICATION_VIDEO_PROCESS_CHANNEL_ID = "2"
        private const val NOTIFICATION_VIDEO_PROCESS_CHANNEL_NAME = "SESSIONS_LIST"
    }
}
