/*
 * Supplies LoggingDS instances to Dagger from four dependencies: a UserLocalDS, a plain NANetwork,
 * a Gson instance and an NAAuthNetwork held under the name loggingAuthScope. get() resolves all
 * four providers in declaration order and passes them to newInstance, which calls the
 * four-argument constructor. create and newInstance offer a provider-based way and a direct way to
 * build the same object.
 */
package com.cysalor.connect.modules.screen_logging.data.source;

import com.google.gson.Gson;
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS;
import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LoggingDS_Factory implements Factory<LoggingDS> {
  private final Provider<UserLocalDS> userDsProvider;

  private final Provider<NANetwork> networkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NAAuthNetwork> loggingAuthScopeProvider;

  public LoggingDS_Factory(Provider<UserLocalDS> userDsProvider, Provider<NANetwork> networkProvider,
      Provider<Gson> gsonProvider, Provider<NAAuthNetwork> loggingAuthScopeProvider) {
    this.userDsProvider = userDsProvider;
    this.networkProvider = networkProvider;
    this.gsonProvider = gsonProvider;
    this.loggingAuthScopeProvider = loggingAuthScopeProvider;
  }

  @Override
  public LoggingDS get() {
    // The four resolves run left to right, starting with the user data source, so a provider that
    // throws stops construction before the later providers are read.
    return newInstance(userDsProvider.get(), networkProvider.get(), gsonProvider.get(), loggingAuthScopeProvider.get());
  }

  public static LoggingDS_Factory create(Provider<UserLocalDS> userDsProvider,
      Provider<NANetwork> networkProvider, Provider<Gson> gsonProvider,
      Provider<NAAuthNetwork> loggingAuthScopeProvider) {
    return new LoggingDS_Factory(userDsProvider, networkProvider, gsonProvider, loggingAuthScopeProvider);
  }

  public static LoggingDS newInstance(UserLocalDS userDs, NANetwork network, Gson gson,
      NAAuthNetwork loggingAuthScope) {
    return new LoggingDS(userDs, network, gson, loggingAuthScope);
  }
}
