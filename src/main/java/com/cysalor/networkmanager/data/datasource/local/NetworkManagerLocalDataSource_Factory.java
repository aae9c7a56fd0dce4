/*
 * Dagger factory for NetworkManagerLocalDataSource. get() asks the TokenSharedPreference provider
 * for a value each time and hands it to newInstance, so every get() returns a newly constructed
 * data source.
 */
package com.cysalor.networkmanager.data.datasource.local;

import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkManagerLocalDataSource_Factory implements Factory<NetworkManagerLocalDataSource> {
  private final Provider<TokenSharedPreference> userTokenSharedPreferenceProvider;

  public NetworkManagerLocalDataSource_Factory(
      Provider<TokenSharedPreference> userTokenSharedPreferenceProvider) {
    this.userTokenSharedPreferenceProvider = userTokenSharedPreferenceProvider;
  }

  @Override
  public NetworkManagerLocalDataSource get() {
    return newInstance(userTokenSharedPreferenceProvider.get());
  }

  public static NetworkManagerLocalDataSource_Factory create(
      Provider<TokenSharedPreference> userTokenSharedPreferenceProvider) {
    return new NetworkManagerLocalDataSource_Factory(userTokenSharedPreferenceProvider);
  }

  // Builds the data source straight from a store the caller already holds, with no provider
  // involved.
  public static NetworkManagerLocalDataSource newInstance(
      TokenSharedPreference userTokenSharedPreference) {
    return new NetworkManagerLocalDataSource(userTokenSharedPreference);
  }
}
