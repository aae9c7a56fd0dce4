/*
 * Builds ClearCloudMessagingData objects for Dagger. The instance factory pulls an
 * UnRegisterCMTokenUseCase from its stored provider on each get() call and hands it to
 * newInstance, which calls the constructor. The static create and newInstance methods let callers
 * wire the class with a provider or without one.
 */
package com.cysalor.connect.modules.notification.domain;

import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ClearCloudMessagingData_Factory implements Factory<ClearCloudMessagingData> {
  /**
   * This provider is read on every get() and its result is not kept here, so the binding's scope
   * decides whether instances share one use case.
   */
  private final Provider<UnRegisterCMTokenUseCase> unRegisterCMTokenUseCaseProvider;

  public ClearCloudMessagingData_Factory(
      Provider<UnRegisterCMTokenUseCase> unRegisterCMTokenUseCaseProvider) {
    this.unRegisterCMTokenUseCaseProvider = unRegisterCMTokenUseCaseProvider;
  }

  @Override
  public ClearCloudMessagingData get() {
    return newInstance(unRegisterCMTokenUseCaseProvider.get());
  }

  public static ClearCloudMessagingData_Factory create(
      Provider<UnRegisterCMTokenUseCase> unRegisterCMTokenUseCaseProvider) {
    return new ClearCloudMessagingData_Factory(unRegisterCMTokenUseCaseProvider);
  }

  public static ClearCloudMessagingData newInstance(
      UnRegisterCMTokenUseCase unRegisterCMTokenUseCase) {
    return new ClearCloudMessagingData(unRegisterCMTokenUseCase);
  }
}
