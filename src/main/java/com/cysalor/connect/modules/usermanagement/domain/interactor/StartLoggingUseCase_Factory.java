/*
 * Supplies StartLoggingUseCase objects to Dagger, each built around a UserRepository taken from
 * the stored provider when get is called. create wraps a provider into the factory, and
 * newInstance builds the use case from a ready repository.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor;

import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartLoggingUseCase_Factory implements Factory<StartLoggingUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public StartLoggingUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public StartLoggingUseCase get() {
    // The repository is looked up on each call, not when the factory is constructed.
    return newInstance(userRepositoryProvider.get());
  }

  public static StartLoggingUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new StartLoggingUseCase_Factory(userRepositoryProvider);
  }

  public static StartLoggingUseCase newInstance(UserRepository userRepository) {
    return new StartLoggingUseCase(userRepository);
  }
}
