/*
 * Exposes a LogUserDataUseCase to Dagger through LoggingDataModule's provideLoggingUseCase method.
 * get() resolves the LogDataRepository provider and passes the result, together with the held
 * module, to the static provideLoggingUseCase. That method invokes the module and checks the
 * result for null.
 */
package com.cysalor.connect.modules.screen_logging.di;

import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase;
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LoggingDataModule_ProvideLoggingUseCaseFactory implements Factory<LogUserDataUseCase> {
  private final LoggingDataModule module;

  /**
   * This provider is typed by the LogDataRepository interface, so any bound implementation reaches
   * the module method.
   */
  private final Provider<LogDataRepository> logDataRepositoryProvider;

  public LoggingDataModule_ProvideLoggingUseCaseFactory(LoggingDataModule module,
      Provider<LogDataRepository> logDataRepositoryProvider) {
    this.module = module;
    this.logDataRepositoryProvider = logDataRepositoryProvider;
  }

  @Override
  public LogUserDataUseCase get() {
    return provideLoggingUseCase(module, logDataRepositoryProvider.get());
  }

  public static LoggingDataModule_ProvideLoggingUseCaseFactory create(LoggingDataModule module,
      Provider<LogDataRepository> logDataRepositoryProvider) {
    return new LoggingDataModule_ProvideLoggingUseCaseFactory(module, logDataRepositoryProvider);
  }

  public static LogUserDataUseCase provideLoggingUseCase(LoggingDataModule instance,
      LogDataRepository logDataRepository) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingUseCase(logDataRepository));
  }
}
