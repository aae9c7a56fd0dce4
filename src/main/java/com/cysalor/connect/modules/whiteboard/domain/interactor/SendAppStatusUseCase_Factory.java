/*
 * Produces SendAppStatusUseCase objects around an AppStatusRepository, deferring the repository
 * lookup until get() and building through newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.AppStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendAppStatusUseCase_Factory implements Factory<SendAppStatusUseCase> {
  private final Provider<AppStatusRepository> appStatusRepositoryProvider;

  public SendAppStatusUseCase_Factory(Provider<AppStatusRepository> appStatusRepositoryProvider) {
    this.appStatusRepositoryProvider = appStatusRepositoryProvider;
  }

  @Override
  public SendAppStatusUseCase get() {
    // A fresh use case is built per call. The stored provider is used as given, so a null one
    // fails here with a NullPointerException.
    return newInstance(appStatusRepositoryProvider.get());
  }

  public static SendAppStatusUseCase_Factory create(Provider<AppStatusRepository> appStatusRepositoryProvider) {
    return new SendAppStatusUseCase_Factory(appStatusRepositoryProvider);
  }

  public static SendAppStatusUseCase newInstance(AppStatusRepository appStatusRepository) {
    return new SendAppStatusUseCase(appStatusRepository);
  }
}
