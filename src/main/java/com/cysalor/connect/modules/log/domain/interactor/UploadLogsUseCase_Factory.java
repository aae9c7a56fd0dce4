/*
 * Creates UploadLogsUseCase objects for Dagger, combining a LogsRepository and a GetUserUseCase
 * obtained from two stored providers. Each get resolves both providers and builds a new use case
 * through newInstance, which callers holding the dependencies can also reach directly.
 */
package com.cysalor.connect.modules.log.domain.interactor;

import com.cysalor.connect.modules.log.domain.repository.LogsRepository;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadLogsUseCase_Factory implements Factory<UploadLogsUseCase> {
  private final Provider<LogsRepository> logsRepositoryProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  public UploadLogsUseCase_Factory(Provider<LogsRepository> logsRepositoryProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public UploadLogsUseCase get() {
    // Both providers are queried anew on every call, logsRepositoryProvider first, and the
    // argument order must match the UploadLogsUseCase constructor.
    return newInstance(logsRepositoryProvider.get(), getUserUseCaseProvider.get());
  }

  public static UploadLogsUseCase_Factory create(Provider<LogsRepository> logsRepositoryProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new UploadLogsUseCase_Factory(logsRepositoryProvider, getUserUseCaseProvider);
  }

  public static UploadLogsUseCase newInstance(LogsRepository logsRepository,
      GetUserUseCase getUserUseCase) {
    return new UploadLogsUseCase(logsRepository, getUserUseCase);
  }
}
