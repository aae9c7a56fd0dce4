/*
 * Supplies GetInvitedStudentsStatusUpdates to Dagger, using the same kind of messenger repository
 * binding as the chat-message updates use case. get() resolves it and passes it to the constructor
 * through newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInvitedStudentsStatusUpdates_Factory implements Factory<GetInvitedStudentsStatusUpdates> {
  private final Provider<MessengerRepository> messengerRepositoryProvider;

  public GetInvitedStudentsStatusUpdates_Factory(
      Provider<MessengerRepository> messengerRepositoryProvider) {
    this.messengerRepositoryProvider = messengerRepositoryProvider;
  }

  @Override
  public GetInvitedStudentsStatusUpdates get() {
    // Each call resolves the provider again and builds a separate use case, so this factory itself
    // shares no state between calls.
    return newInstance(messengerRepositoryProvider.get());
  }

  public static GetInvitedStudentsStatusUpdates_Factory create(
      Provider<MessengerRepository> messengerRepositoryProvider) {
    return new GetInvitedStudentsStatusUpdates_Factory(messengerRepositoryProvider);
  }

  public static GetInvitedStudentsStatusUpdates newInstance(
      MessengerRepository messengerRepository) {
    return new GetInvitedStudentsStatusUpdates(messengerRepository);
  }
}
