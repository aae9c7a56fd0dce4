/*
 * Supplies LogsRepository by taking a LogsRepositoryImpl from its provider and passing it to
 * AppModule.bindLogsRepository. The static method serves callers that already hold both objects.
 */
package com.cysalor.connect.core.di;

import com.cysalor.connect.modules.log.data.repository.LogsRepositoryImpl;
import com.cysalor.connect.modules.log.domain.repository.LogsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_BindLogsRepositoryFactory implements Factory<LogsRepository> {
  private final AppModule module;

  private final Provider<LogsRepositoryImpl> implProvider;

  public AppModule_BindLogsRepositoryFactory(AppModule module,
      Provider<LogsRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Each call resolves a new impl and calls the module again, and this class stores no result
   * itself.
   */
  @Override
  public LogsRepository get() {
    return bindLogsRepository(module, implProvider.get());
  }

  public static AppModule_BindLogsRepositoryFactory create(AppModule module,
      Provider<LogsRepositoryImpl> implProvider) {
    return new AppModule_BindLogsRepositoryFactory(module, implProvider);
  }

  public static LogsRepository bindLogsRepository(AppModule instance, LogsRepositoryImpl impl) {
    // A null result becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.bindLogsRepository(impl));
  }
}
