/*
 * Dagger module that supplies NotificationHandlingImp wherever the library asks for
 * NotificationHandling.
 */
package com.cysalor.connect.modules.notification.di

import com.cysalor.cloudmessaging.NotificationHandling
import com.cysalor.connect.modules.notification.data.NotificationHandlingImp
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class NotificationModule {

  @Binds
  @Singleton
  internal abstract fun bindsNotificationHandling(
    impl: NotificationHandlingImp
  ): NotificationHandling
}
