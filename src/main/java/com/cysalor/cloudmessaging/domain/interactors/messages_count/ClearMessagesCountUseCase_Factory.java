/*
 * Builds ClearMessagesCountUseCase for Dagger from a CMRepository provider. The provider is
 * resolved on each get(), so every call builds a new use case around whatever repository it
 * returns.
 */
package com.cysalor.cloudmessaging.domain.interactors.messages_count;

import com.cysalor.cloudmessaging.domain.repository.CMRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearMessagesCountUseCase_Factory implements Factory<ClearMessagesCountUseCase> {
  // Kept unresolved until get() runs.
  private final Provider<CMRepository> cmRepositoryProvider;

  public ClearMessagesCountUseCase_Factory(Provider<CMRepository> cmRepositoryProvider) {
    this.cmRepositoryProvider = cmRepositoryProvider;
  }

  @Override
  public ClearMessagesCountUseCase get() {
    return newInstance(cmRepositoryProvider.get());
  }

  // create() wraps the provider, while newInstance() takes a repository directly.
  public static ClearMessagesCountUseCase_Factory create(Provider<CMRepository> cmRepositoryProvider) {
    return new ClearMessagesCountUseCase_Factory(cmRepositoryProvider);
  }

  public static ClearMessagesCountUseCase newInstance(CMRepository cmRepository) {
    return new ClearMessagesCountUseCase(cmRepository);
  }
}
