/*
 * Exposes a LoggingDS to Dagger through UserManagementLoggingDataModule's
 * provideLoggingDs$app_googleRelease method instead of through the LoggingDS constructor. get()
 * resolves the NANetwork, Gson and NAAuthNetwork providers and hands them, with the held module,
 * to the static provideLoggingDs$app_googleRelease, which calls the module and rejects a null
 * result. Unlike LoggingDS_Factory, this path passes no UserLocalDS. Anything the data source
 * needs beyond these three values is left to the module method.
 */
package com.cysalor.connect.modules.screen_logging.di;

import com.google.gson.Gson;
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS;
import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserManagementLoggingDataModule_ProvideLoggingDs$app_googleReleaseFactory implements Factory<LoggingDS> {
  /**
   * The module is held directly because the provider method is an instance method of this module.
   */
  private final UserManagementLoggingDataModule module;

  private final Provider<NANetwork> networkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NAAuthNetwork> loggingAuthScopeProvider;

  public UserManagementLoggingDataModule_ProvideLoggingDs$app_googleReleaseFactory(
      UserManagementLoggingDataModule module, Provider<NANetwork> networkProvider,
      Provider<Gson> gsonProvider, Provider<NAAuthNetwork> loggingAuthScopeProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.gsonProvider = gsonProvider;
    this.loggingAuthScopeProvider = loggingAuthScopeProvider;
  }

  @Override
  public LoggingDS get() {
    return provideLoggingDs$app_googleRelease(module, networkProvider.get(), gsonProvider.get(), loggingAuthScopeProvider.get());
  }

  public static UserManagementLoggingDataModule_ProvideLoggingDs$app_googleReleaseFactory create(
      UserManagementLoggingDataModule module, Provider<NANetwork> networkProvider,
      Provider<Gson> gsonProvider, Provider<NAAuthNetwork> loggingAuthScopeProvider) {
    return new UserManagementLoggingDataModule_ProvideLoggingDs$app_googleReleaseFactory(module, networkProvider, gsonProvider, loggingAuthScopeProvider);
  }

  public static LoggingDS provideLoggingDs$app_googleRelease(UserManagementLoggingDataModule instance,
      NANetwork network, Gson gson, NAAuthNetwork loggingAuthScope) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException
    // rather than handing null to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingDs$app_googleRelease(network, gson, loggingAuthScope));
  }
}
