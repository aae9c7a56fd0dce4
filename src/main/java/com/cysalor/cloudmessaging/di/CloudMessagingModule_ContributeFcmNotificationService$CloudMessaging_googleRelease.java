/*
 * Backs the injector for CloudMessagingService with two parts: a subcomponent that injects the
 * service, and a map entry keyed by the service's class. dagger.android looks the injector up
 * through that entry when the service calls AndroidInjection.inject.
 */
package com.cysalor.cloudmessaging.di;

import com.cysalor.cloudmessaging.presentation.CloudMessagingService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.class
)
public abstract class CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease {
  private CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease() {}

  /**
   * Puts the subcomponent's factory into the injector map under CloudMessagingService.class.
   */
  @Binds
  @IntoMap
  @ClassKey(CloudMessagingService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CloudMessagingServiceSubcomponent.Factory factory);

  @Subcomponent
  public interface CloudMessagingServiceSubcomponent extends AndroidInjector<CloudMessagingService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CloudMessagingService> {
    }
  }
}
