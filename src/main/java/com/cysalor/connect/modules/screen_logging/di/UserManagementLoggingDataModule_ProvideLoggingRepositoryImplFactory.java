/*
 * Exposes a LogDataRepository to Dagger through UserManagementLoggingDataModule's
 * provideLoggingRepositoryImpl method. get() resolves a LoggingDS and passes it, with the held
 * module, to the static provideLoggingRepositoryImpl, which calls the module and rejects a null
 * result. It mirrors the LoggingDataModule factory for the same type but routes through a
 * different module, so which one serves a request depends on the component that installs that
 * module.
 */
package com.cysalor.connect.modules.screen_logging.di;

import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS;
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserManagementLoggingDataModule_ProvideLoggingRepositoryImplFactory implements Factory<LogDataRepository> {
  private final UserManagementLoggingDataModule module;

  private final Provider<LoggingDS> loggingDSProvider;

  public UserManagementLoggingDataModule_ProvideLoggingRepositoryImplFactory(
      UserManagementLoggingDataModule module, Provider<LoggingDS> loggingDSProvider) {
    this.module = module;
    this.loggingDSProvider = loggingDSProvider;
  }

  @Override
  public LogDataRepository get() {
    return provideLoggingRepositoryImpl(module, loggingDSProvider.get());
  }

  public static UserManagementLoggingDataModule_ProvideLoggingRepositoryImplFactory create(
      UserManagementLoggingDataModule module, Provider<LoggingDS> loggingDSProvider) {
    return new UserManagementLoggingDataModule_ProvideLoggingRepositoryImplFactory(module, loggingDSProvider);
  }

  public static LogDataRepository provideLoggingRepositoryImpl(
      UserManagementLoggingDataModule instance, LoggingDS loggingDS) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // repository at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingRepositoryImpl(loggingDS));
  }
}
