/*
 * Creates SaveUserUseCase instances for Dagger from a single AuthenticationRepository provider.
 * get resolves that provider each time and delegates to newInstance. create is the static entry
 * point that wraps a provider into this factory.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor;

import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveUserUseCase_Factory implements Factory<SaveUserUseCase> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public SaveUserUseCase_Factory(Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public SaveUserUseCase get() {
    // Whether the same repository is shared across calls depends on the provider's scope, because
    // this factory holds no instance of its own.
    return newInstance(authenticationRepositoryProvider.get());
  }

  public static SaveUserUseCase_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new SaveUserUseCase_Factory(authenticationRepositoryProvider);
  }

  public static SaveUserUseCase newInstance(AuthenticationRepository authenticationRepository) {
    return new SaveUserUseCase(authenticationRepository);
  }
}
