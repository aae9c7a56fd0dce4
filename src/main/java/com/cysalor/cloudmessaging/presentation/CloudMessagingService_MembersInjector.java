/*
 * Fills the four @Inject fields of CloudMessagingService for Dagger. The service has no injectable
 * constructor, so its dependencies arrive as field writes. injectMembers resolves each provider at
 * call time and assigns the result. Each static inject method sets one field and can also be
 * called on its own.
 */
package com.cysalor.cloudmessaging.presentation;

import com.cysalor.cloudmessaging.NotificationHandling;
import com.cysalor.cloudmessaging.presentation.viewmodel.CMCountViewModel;
import com.cysalor.cloudmessaging.presentation.viewmodel.CMTokenViewModel;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudMessagingService_MembersInjector implements MembersInjector<CloudMessagingService> {
  // Each provider stays unresolved until injectMembers runs.
  private final Provider<NotificationHandling> notificationHandlingProvider;

  private final Provider<CMTokenViewModel> cMTokenViewModelProvider;

  private final Provider<CMCountViewModel> cMCountViewModelProvider;

  private final Provider<Gson> jsonProvider;

  public CloudMessagingService_MembersInjector(
      Provider<NotificationHandling> notificationHandlingProvider,
      Provider<CMTokenViewModel> cMTokenViewModelProvider,
      Provider<CMCountViewModel> cMCountViewModelProvider, Provider<Gson> jsonProvider) {
    this.notificationHandlingProvider = notificationHandlingProvider;
    this.cMTokenViewModelProvider = cMTokenViewModelProvider;
    this.cMCountViewModelProvider = cMCountViewModelProvider;
    this.jsonProvider = jsonProvider;
  }

  // Returns the injector typed as the MembersInjector interface.
  public static MembersInjector<CloudMessagingService> create(
      Provider<NotificationHandling> notificationHandlingProvider,
      Provider<CMTokenViewModel> cMTokenViewModelProvider,
      Provider<CMCountViewModel> cMCountViewModelProvider, Provider<Gson> jsonProvider) {
    return new CloudMessagingService_MembersInjector(notificationHandlingProvider, cMTokenViewModelProvider, cMCountViewModelProvider, jsonProvider);
  }

  @Override
  public void injectMembers(CloudMessagingService instance) {
    // Fields are written in declaration order, and each provider is asked anew, so repeated
    // injection can yield new instances.
    injectNotificationHandling(instance, notificationHandlingProvider.get());
    injectCMTokenViewModel(instance, cMTokenViewModelProvider.get());
    injectCMCountViewModel(instance, cMCountViewModelProvider.get());
    injectJson(instance, jsonProvider.get());
  }

  // Writes the field directly, which works because a Kotlin lateinit var exposes its backing
  // field.
  public static void injectNotificationHandling(CloudMessagingService instance,
      NotificationHandling notificationHandling) {
    instance.notificationHandling = notificationHandling;
  }

  public static void injectCMTokenViewModel(CloudMessagingService instance,
      CMTokenViewModel cMTokenViewModel) {
    instance.cMTokenViewModel = cMTokenViewModel;
  }

  public static void injectCMCountViewModel(CloudMessagingService instance,
      CMCountViewModel cMCountViewModel) {
    instance.cMCountViewModel = cMCountViewModel;
  }

  // The Gson instance goes into the service's json field, which serializes the message data.
  public static void injectJson(CloudMessagingService instance, Gson json) {
    instance.json = json;
  }
}
