/*
 * Supplies GetLanguageQualifierUseCase objects that depend only on a UserRepository. The
 * constructor stores the provider, get() resolves it, and newInstance calls the constructor.
 */
package com.cysalor.connect.modules.sessions.domain.interactor;

import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLanguageQualifierUseCase_Factory implements Factory<GetLanguageQualifierUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetLanguageQualifierUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetLanguageQualifierUseCase get() {
    // SaveLanguageQualifierUseCase_Factory takes the same dependency type, but each factory
    // resolves its own provider and builds its own use case.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetLanguageQualifierUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new GetLanguageQualifierUseCase_Factory(userRepositoryProvider);
  }

  public static GetLanguageQualifierUseCase newInstance(UserRepository userRepository) {
    return new GetLanguageQualifierUseCase(userRepository);
  }
}
