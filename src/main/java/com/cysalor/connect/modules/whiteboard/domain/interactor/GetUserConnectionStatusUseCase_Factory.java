/*
 * Creates GetUserConnectionStatusUseCase objects around a MessengerRepository, deferring the
 * repository lookup to get() and constructing through newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserConnectionStatusUseCase_Factory implements Factory<GetUserConnectionStatusUseCase> {
  private final Provider<MessengerRepository> messengerRepositoryProvider;

  public GetUserConnectionStatusUseCase_Factory(Provider<MessengerRepository> messengerRepositoryProvider) {
    this.messengerRepositoryProvider = messengerRepositoryProvider;
  }

  @Override
  public GetUserConnectionStatusUseCase get() {
    // A new use case is built per call. The constructor stores the provider without a null check,
    // so a missing provider only shows up here.
    return newInstance(messengerRepositoryProvider.get());
  }

  public static GetUserConnectionStatusUseCase_Factory create(Provider<MessengerRepository> messengerRepositoryProvider) {
    return new GetUserConnectionStatusUseCase_Factory(messengerRepositoryProvider);
  }

  public static GetUserConnectionStatusUseCase newInstance(MessengerRepository messengerRepository) {
    return new GetUserConnectionStatusUseCase(messengerRepository);
  }
}
