/*
 * Supplies GetMessagesNotificationsCountChangeUseCase instances from a single MessengerRepository
 * provider. get() resolves the provider at call time and passes the result to newInstance, so
 * create can wire the factory before the repository exists.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessagesNotificationsCountChangeUseCase_Factory implements Factory<GetMessagesNotificationsCountChangeUseCase> {
  private final Provider<MessengerRepository> messagerRepositoryProvider;

  public GetMessagesNotificationsCountChangeUseCase_Factory(Provider<MessengerRepository> messagerRepositoryProvider) {
    this.messagerRepositoryProvider = messagerRepositoryProvider;
  }

  @Override
  public GetMessagesNotificationsCountChangeUseCase get() {
    // A fresh use case is built on each call. A null provider would only fail here, with a
    // NullPointerException, because the constructor stores it unchecked.
    return newInstance(messagerRepositoryProvider.get());
  }

  public static GetMessagesNotificationsCountChangeUseCase_Factory create(Provider<MessengerRepository> messagerRepositoryProvider) {
    return new GetMessagesNotificationsCountChangeUseCase_Factory(messagerRepositoryProvider);
  }

  public static GetMessagesNotificationsCountChangeUseCase newInstance(MessengerRepository messagerRepository) {
    return new GetMessagesNotificationsCountChangeUseCase(messagerRepository);
  }
}
