/*
 * Builds UnRegisterCMTokenUseCase for Dagger from two providers: the repository and the
 * count-clearing use case. Both are resolved in get(), so each call builds a new use case with
 * whatever the providers return.
 */
package com.cysalor.cloudmessaging.domain.interactors.token;

import com.cysalor.cloudmessaging.domain.interactors.messages_count.ClearMessagesCountUseCase;
import com.cysalor.cloudmessaging.domain.repository.CMRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnRegisterCMTokenUseCase_Factory implements Factory<UnRegisterCMTokenUseCase> {
  private final Provider<CMRepository> cmRepositoryProvider;

  // Supplies the count-clearing step that the unregister flow runs before the server call.
  private final Provider<ClearMessagesCountUseCase> clearMessagesCountUseCaseProvider;

  public UnRegisterCMTokenUseCase_Factory(Provider<CMRepository> cmRepositoryProvider, Provider<ClearMessagesCountUseCase> clearMessagesCountUseCaseProvider) {
    this.cmRepositoryProvider = cmRepositoryProvider;
    this.clearMessagesCountUseCaseProvider = clearMessagesCountUseCaseProvider;
  }

  @Override
  public UnRegisterCMTokenUseCase get() {
    // Repository first, then the clearing use case, matching the constructor.
    return newInstance(cmRepositoryProvider.get(), clearMessagesCountUseCaseProvider.get());
  }

  // create() wraps both providers unresolved, while newInstance() takes instances that are already
  // built.
  public static UnRegisterCMTokenUseCase_Factory create(Provider<CMRepository> cmRepositoryProvider, Provider<ClearMessagesCountUseCase> clearMessagesCountUseCaseProvider) {
    return new UnRegisterCMTokenUseCase_Factory(cmRepositoryProvider, clearMessagesCountUseCaseProvider);
  }

  public static UnRegisterCMTokenUseCase newInstance(CMRepository cmRepository, ClearMessagesCountUseCase clearMessagesCountUseCase) {
    return new UnRegisterCMTokenUseCase(cmRepository, clearMessagesCountUseCase);
  }
}
