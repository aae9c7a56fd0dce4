/*
 * Supplies GetChatMessagesUpdates to Dagger. get() resolves the messenger repository provider and
 * passes the result to the constructor via newInstance, while create() only wraps the provider.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatMessagesUpdates_Factory implements Factory<GetChatMessagesUpdates> {
  private final Provider<MessengerRepository> messengerRepositoryProvider;

  public GetChatMessagesUpdates_Factory(
      Provider<MessengerRepository> messengerRepositoryProvider) {
    this.messengerRepositoryProvider = messengerRepositoryProvider;
  }

  @Override
  public GetChatMessagesUpdates get() {
    // The repository is fetched here, at call time, so each injection point gets its own use case
    // instance.
    return newInstance(messengerRepositoryProvider.get());
  }

  public static GetChatMessagesUpdates_Factory create(
      Provider<MessengerRepository> messengerRepositoryProvider) {
    return new GetChatMessagesUpdates_Factory(messengerRepositoryProvider);
  }

  public static GetChatMessagesUpdates newInstance(MessengerRepository messengerRepository) {
    return new GetChatMessagesUpdates(messengerRepository);
  }
}
