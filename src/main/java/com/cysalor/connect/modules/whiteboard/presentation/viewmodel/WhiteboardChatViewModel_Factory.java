/*
 * Supplies WhiteboardChatViewModel objects to Dagger from a GetChatMessagesUpdates provider and an
 * Android Application provider. get() resolves both, the use case first, and passes them through
 * newInstance to the view model's constructor.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel;

import android.app.Application;

import com.cysalor.connect.modules.whiteboard.domain.interactor.GetChatMessagesUpdates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhiteboardChatViewModel_Factory implements Factory<WhiteboardChatViewModel> {
  private final Provider<GetChatMessagesUpdates> getChatMessagesUpdatesProvider;

  /**
   * Supplies the Application handed to the view model as its second constructor argument, resolved
   * anew on every get() call.
   */
  private final Provider<Application> applicationProvider;

  public WhiteboardChatViewModel_Factory(Provider<GetChatMessagesUpdates> getChatMessagesUpdatesProvider,
      Provider<Application> applicationProvider) {
    this.getChatMessagesUpdatesProvider = getChatMessagesUpdatesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WhiteboardChatViewModel get() {
    return newInstance(getChatMessagesUpdatesProvider.get(), applicationProvider.get());
  }

  public static WhiteboardChatViewModel_Factory create(Provider<GetChatMessagesUpdates> getChatMessagesUpdatesProvider,
      Provider<Application> applicationProvider) {
    return new WhiteboardChatViewModel_Factory(getChatMessagesUpdatesProvider, applicationProvider);
  }

  public static WhiteboardChatViewModel newInstance(GetChatMessagesUpdates getChatMessagesUpdates,
      Application application) {
    // Constructs a new view model on each call; nothing here caches or checks the arguments.
    return new WhiteboardChatViewModel(getChatMessagesUpdates, application);
  }
}
