/*
 * Handles push callbacks. A new token goes to CMTokenViewModel. Each data message is serialized to
 * JSON for NotificationHandling, counted through CMCountViewModel and then posted as a
 * notification. The fields are injected in onCreate, so both callbacks depend on that having run.
 */
package com.cysalor.cloudmessaging.presentation

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cysalor.cloudmessaging.NotificationHandling
import com.cysalor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.cysalor.cloudmessaging.presentation.viewmodel.CMTokenViewModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives token refreshes and data messages. A message is counted and shown as a notification
 * that the app's [NotificationHandling] shapes (channel, icon, target).
 */
class CloudMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationHandling: NotificationHandling

    @Inject
    lateinit var cMTokenViewModel: CMTokenViewModel

    @Inject
    lateinit var cMCountViewModel: CMCountViewModel

    @Inject
    lateinit var json: Gson

    override fun onCreate() {
        // Injecting before super.onCreate sets the lateinit fields before any callback can read
        // them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        cMTokenViewModel.updateToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The returned map supplies the screen name, the channel id and the target intent's
        // extras.
        val requiredData = notificationHandling.provideNotificationRequiredData(json.toJson(remoteMessage.data))
        // The message is counted before it is shown; a null screen name skips only the per-screen
        // count.
        cMCountViewModel.receiveMessage(
            requiredData[NotificationHandling.SCREEN_NAME],
            notificationHandling.saveScreensNotificationCount()
        )
        showNotification(remoteMessage.data, requiredData)
    }

    /**
     * The target intent carries the required data and the message id as extras.
     */
    private fun showNotification(data: Map<String, String>, requiredData: Map<String, String>) {
        // Channels are set up before the builder refers to one by its id.
        notificationHandling.createNotificationChannels()
        val intent = notificationHandling.provideTargetIntent().apply {
            requiredData.forEach { (key, value) -> putExtra(key, value) }
            data[NotificationHandling.ID]?.let { putExtra(NotificationHandling.ID, it) }
        }
        // A numeric message id is reused, so a repeated id replaces the earlier notification;
        // otherwise the current millis truncated to Int are used.
        val notificationId = data[NotificationHandling.ID]?.toIntOrNull() ?: System.currentTimeMillis().toInt()
        // Using the id as the request code keeps each notification's PendingIntent apart, so
        // FLAG_UPDATE_CURRENT does not overwrite another one's extras.
        val contentIntent = PendingIntent.getActivity(
            this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, requiredData[NotificationHandling.CHANNEL_ID].orEmpty())
            .setSmallIcon(notificationHandling.provideNotificationSmallIcon())
            .setContentTitle(data[NotificationHandling.TITLE])
            .setContentText(data[NotificationHandling.MESSAGE])
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        NotificationManagerCompat.from(this)
            .notify(notificationId, notification)
    }
}
