/*
 * Supplies SaveLanguageQualifierUseCase objects that depend only on a UserRepository. get()
 * resolves the stored provider and newInstance calls the constructor with it.
 */
package com.cysalor.connect.modules.sessions.domain.interactor;

import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveLanguageQualifierUseCase_Factory implements Factory<SaveLanguageQualifierUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SaveLanguageQualifierUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SaveLanguageQualifierUseCase get() {
    // Each call yields a distinct use case. If the UserRepository provider returns one shared
    // instance, this use case and GetLanguageQualifierUseCase see the same repository.
    return newInstance(userRepositoryProvider.get());
  }

  public static SaveLanguageQualifierUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new SaveLanguageQualifierUseCase_Factory(userRepositoryProvider);
  }

  public static SaveLanguageQualifierUseCase newInstance(UserRepository userRepository) {
    return new SaveLanguageQualifierUseCase(userRepository);
  }
}
