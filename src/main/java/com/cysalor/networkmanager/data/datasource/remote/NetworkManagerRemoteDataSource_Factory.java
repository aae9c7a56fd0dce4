/*
 * Dagger factory for NetworkManagerRemoteDataSource, with one provider for RetrofitNetwork and one
 * for Gson. Each get() queries both providers, network first, and passes the results to
 * newInstance, so every call constructs a new data source.
 */
package com.cysalor.networkmanager.data.datasource.remote;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkManagerRemoteDataSource_Factory implements Factory<NetworkManagerRemoteDataSource> {
  private final Provider<RetrofitNetwork> naNetworkProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkManagerRemoteDataSource_Factory(Provider<RetrofitNetwork> naNetworkProvider,
      Provider<Gson> gsonProvider) {
    this.naNetworkProvider = naNetworkProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NetworkManagerRemoteDataSource get() {
    return newInstance(naNetworkProvider.get(), gsonProvider.get());
  }

  public static NetworkManagerRemoteDataSource_Factory create(
      Provider<RetrofitNetwork> naNetworkProvider, Provider<Gson> gsonProvider) {
    return new NetworkManagerRemoteDataSource_Factory(naNetworkProvider, gsonProvider);
  }

  // Builds the data source directly from instances the caller already holds, skipping the
  // providers.
  public static NetworkManagerRemoteDataSource newInstance(RetrofitNetwork naNetwork,
      Gson gson) {
    return new NetworkManagerRemoteDataSource(naNetwork, gson);
  }
}
