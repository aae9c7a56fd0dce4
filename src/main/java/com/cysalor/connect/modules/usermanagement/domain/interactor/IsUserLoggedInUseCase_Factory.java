/*
 * Builds IsUserLoggedInUseCase around a UserRepository taken from its provider on each get. The
 * same provider type feeds GetUserUseCase_Factory, so both use cases see one repository only if
 * that binding is shared.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor;

import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies IsUserLoggedInUseCase with the user repository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsUserLoggedInUseCase_Factory implements Factory<IsUserLoggedInUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public IsUserLoggedInUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IsUserLoggedInUseCase get() {
    // Makes a new use case on each call. SplashViewModel_Factory consumes this type as its
    // login-status input.
    return newInstance(userRepositoryProvider.get());
  }

  public static IsUserLoggedInUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new IsUserLoggedInUseCase_Factory(userRepositoryProvider);
  }

  public static IsUserLoggedInUseCase newInstance(UserRepository userRepository) {
    return new IsUserLoggedInUseCase(userRepository);
  }
}
