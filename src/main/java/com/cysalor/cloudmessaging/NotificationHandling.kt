/*
 * Declares what an implementer supplies for notifications: the target intent, the small icon, a
 * string map built from a data-payload JSON string, and channel creation. The companion holds
 * shared key strings.
 */
package com.cysalor.cloudmessaging

import android.content.Intent
import java.util.HashMap

interface NotificationHandling {
    fun saveScreensNotificationCount(): Boolean
    fun provideTargetIntent(): Intent
    fun provideNotificationSmallIcon(): Int
    fun provideNotificationRequiredData(dataPayloadJson: String): HashMap<String, String>
    fun createNotificationChannels()

    companion object {
        const val TITLE = "Title"
        const val MESSAGE = "Message"
        const val ID = "id"
        const val SCREEN_NAME = "screenName"
        const val CHANNEL_ID = "channelId"
    }

}
