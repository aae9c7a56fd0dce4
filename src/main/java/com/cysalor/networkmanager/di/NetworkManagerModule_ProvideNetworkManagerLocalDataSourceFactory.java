/*
 * Builds the local data source for injection. It pulls a token preference store from its provider
 * and passes it, with the module instance, to the module's provider method. The static method runs
 * that same call without needing a factory object, and create wires a new factory to its inputs.
 */
package com.cysalor.networkmanager.di;

import com.cysalor.networkmanager.data.datasource.local.NetworkManagerLocalDataSource;
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkManagerModule_ProvideNetworkManagerLocalDataSourceFactory implements Factory<NetworkManagerLocalDataSource> {
  private final NetworkManagerModule module;

  private final Provider<TokenSharedPreference> userTokenSharedPreferenceProvider;

  public NetworkManagerModule_ProvideNetworkManagerLocalDataSourceFactory(
      NetworkManagerModule module,
      Provider<TokenSharedPreference> userTokenSharedPreferenceProvider) {
    this.module = module;
    this.userTokenSharedPreferenceProvider = userTokenSharedPreferenceProvider;
  }

  // Fetches the store and calls the module method again on every call; this class keeps no result
  // between calls.
  @Override
  public NetworkManagerLocalDataSource get() {
    return provideNetworkManagerLocalDataSource(module, userTokenSharedPreferenceProvider.get());
  }

  public static NetworkManagerModule_ProvideNetworkManagerLocalDataSourceFactory create(
      NetworkManagerModule module,
      Provider<TokenSharedPreference> userTokenSharedPreferenceProvider) {
    return new NetworkManagerModule_ProvideNetworkManagerLocalDataSourceFactory(module, userTokenSharedPreferenceProvider);
  }

  // Throws NullPointerException if the module method returns null, rather than handing the null on
  // to whatever asked for the data source.
  public static NetworkManagerLocalDataSource provideNetworkManagerLocalDataSource(
      NetworkManagerModule instance, TokenSharedPreference userTokenSharedPreference) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManagerLocalDataSource(userTokenSharedPreference));
  }
}
