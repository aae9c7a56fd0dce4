package com.cysalor.cloudmessaging

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl
import com.cysalor.cloudmessaging.data.source.CMLocalDS
import com.cysalor.cloudmessaging.data.source.CMRemoteDS
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration
import com.cysalor.cloudmessaging.data.source.NotificationScope
import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetScreensMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetTotalMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.MarkScreenMessagesReadUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ReceiveMessageUseCase
import com.cysalor.cloudmessaging.domain.interactors.messages_count.SaveMessagesCountUseCase
import com.cysalor.cloudmessaging.domain.interactors.token.UpdateCMTokenUseCase
import com.cysalor.cloudmessaging.presentation.CloudMessagingService
import com.cysalor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.cysalor.cloudmessaging.presentation.viewmodel.CMTokenViewModel
import com.cysalor.connect.modules.main.presentation.view.MainActivity
import com.cysalor.connect.modules.notification.data.NotificationHandlingImp
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A pushed message, through the service injected as the component does, with the app's NotificationHandlingImp. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudMessagingServiceTest.InjectingApplication::class)
class CloudMessagingServiceTest {

    class InjectingApplication : Application(), HasAndroidInjector {
        lateinit var injector: AndroidInjector<Any>
        override fun androidInjector() = injector
    }

    @Test
    fun receivedMessageIsShownOnTheSessionsChannelAndCounted() {
        val app = RuntimeEnvironment.getApplication() as InjectingApplication
        val gson = Gson()
        val prefs = app.getSharedPreferences("app", Context.MODE_PRIVATE)
        val network = NARetrofitNetworkImp(RetrofitNetwork(TokenSharedPreference(app, gson), gson), gson)
        val repository = CMRepositoryImpl(
            CMRemoteDS(), CMTokenRegistration(network, NotificationScope(), gson), CMLocalDS(prefs, gson), prefs, gson
        )
        app.injector = AndroidInjector { service ->
            (service as CloudMessagingService).apply {
                notificationHandling = NotificationHandlingImp(app, gson)
                cMTokenViewModel = CMTokenViewModel(UpdateCMTokenUseCase(repository))
                cMCountViewModel = CMCountViewModel(
                    SaveMessagesCountUseCase(repository), ReceiveMessageUseCase(repository),
                    GetTotalMessagesCountUseCase(repository), GetScreensMessagesCountUseCase(repository),
                    MarkScreenMessagesReadUseCase(repository)
                )
                json = gson
            }
        }

        Robolectric.buildService(CloudMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("Title" to "Algebra", "Message" to "Your session starts soon", "id" to "7")))

        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("2", notification.channelId)
        assertEquals("SESSIONS_LIST", manager.getNotificationChannel("2").name)
        assertEquals("Algebra", shadowOf(notification).contentTitle)
        // No activity is started, so the app is in the background: the tap opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
        assertEquals(1, repository.getTotalMessagesCount())
        assertEquals(mapOf("SESSIONS" to 1), repository.getScreensMessagesCount())
    }
}
