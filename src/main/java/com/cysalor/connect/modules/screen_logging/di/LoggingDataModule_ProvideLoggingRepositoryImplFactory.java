/*
 * Exposes a LogDataRepository to Dagger through LoggingDataModule's provideLoggingRepositoryImpl
 * method rather than through a constructor. get() resolves a LoggingDS and passes it, together
 * with the held module, to the static provideLoggingRepositoryImpl. That method calls the module
 * and rejects a null result.
 */
package com.cysalor.connect.modules.screen_logging.di;

import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS;
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LoggingDataModule_ProvideLoggingRepositoryImplFactory implements Factory<LogDataRepository> {
  /**
   * The module object is held directly, not through a provider, because the repository method is
   * an instance method on it.
   */
  private final LoggingDataModule module;

  private final Provider<LoggingDS> loggingDSProvider;

  public LoggingDataModule_ProvideLoggingRepositoryImplFactory(LoggingDataModule module,
      Provider<LoggingDS> loggingDSProvider) {
    this.module = module;
    this.loggingDSProvider = loggingDSProvider;
  }

  @Override
  public LogDataRepository get() {
    return provideLoggingRepositoryImpl(module, loggingDSProvider.get());
  }

  public static LoggingDataModule_ProvideLoggingRepositoryImplFactory create(
      LoggingDataModule module, Provider<LoggingDS> loggingDSProvider) {
    return new LoggingDataModule_ProvideLoggingRepositoryImplFactory(module, loggingDSProvider);
  }

  public static LogDataRepository provideLoggingRepositoryImpl(LoggingDataModule instance,
      LoggingDS loggingDS) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingRepositoryImpl(loggingDS));
  }
}
