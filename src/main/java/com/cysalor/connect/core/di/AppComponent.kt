/*
 * Root singleton component. Its Builder takes the Application, builds the graph from the listed
 * modules, and inject fills TutoringApplication's injected members. AndroidInjectionModule
 * supplies the injector maps that the ActivitiesModule contributions fill in.
 */
package com.cysalor.connect.core.di

import android.app.Application
import com.cysalor.cloudmessaging.di.CloudMessagingModule
import com.cysalor.connect.core.application.TutoringApplication
import com.cysalor.connect.modules.notification.di.NotificationModule
import com.cysalor.connect.modules.usermanagement.di.UserManagementModule
import com.cysalor.networkmanager.di.NetworkManagerModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AppModule::class,
        ActivitiesModule::class,
        NetworkManagerModule::class,
        NetworkAuthModule::class,
        UserManagementModule::class,
        ExecutorsModule::class,
        NotificationModule::class,
        CloudMessagingModule::class
    ]
)
interface AppComponent {
    fun inject(app: TutoringApplication)

    @Component.Builder
    interface Builder {
        // Binds the Application instance into the graph so AppModule providers can take it. The
        // generated build throws IllegalStateException if this was never called.
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): AppComponent
    }
}
