/*
 * Keeps a provider of the UserRepository type, so the use case receives whatever implementation
 * the component binds to that type. get asks for one repository per call and builds a new
 * GetUserUseCase around it.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor;

import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GetUserUseCase with the user repository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new GetUserUseCase_Factory(userRepositoryProvider);
  }

  // Direct construction from a repository already in hand, with no checks of its own.
  public static GetUserUseCase newInstance(UserRepository userRepository) {
    return new GetUserUseCase(userRepository);
  }
}
