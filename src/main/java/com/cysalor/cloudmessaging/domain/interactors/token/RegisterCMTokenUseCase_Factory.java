/*
 * Builds RegisterCMTokenUseCase for Dagger. It resolves the CMRepository provider on each get()
 * and wraps the result in a new use case.
 */
package com.cysalor.cloudmessaging.domain.interactors.token;

import com.cysalor.cloudmessaging.domain.repository.CMRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterCMTokenUseCase_Factory implements Factory<RegisterCMTokenUseCase> {
  // Resolved only inside get().
  private final Provider<CMRepository> cmRepositoryProvider;

  public RegisterCMTokenUseCase_Factory(Provider<CMRepository> cmRepositoryProvider) {
    this.cmRepositoryProvider = cmRepositoryProvider;
  }

  @Override
  public RegisterCMTokenUseCase get() {
    return newInstance(cmRepositoryProvider.get());
  }

  // create() keeps the provider unresolved, while newInstance() is for a repository already in
  // hand.
  public static RegisterCMTokenUseCase_Factory create(Provider<CMRepository> cmRepositoryProvider) {
    return new RegisterCMTokenUseCase_Factory(cmRepositoryProvider);
  }

  public static RegisterCMTokenUseCase newInstance(CMRepository cmRepository) {
    return new RegisterCMTokenUseCase(cmRepository);
  }
}
