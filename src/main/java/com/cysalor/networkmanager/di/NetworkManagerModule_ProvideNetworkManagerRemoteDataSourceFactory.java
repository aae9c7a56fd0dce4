/*
 * Builds the remote data source for injection from a Retrofit network and a Gson instance, each
 * drawn from its own provider, by delegating to the module's provider method. Instances come from
 * create or the constructor, and get is what the injection graph calls.
 */
package com.cysalor.networkmanager.di;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.datasource.remote.NetworkManagerRemoteDataSource;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkManagerModule_ProvideNetworkManagerRemoteDataSourceFactory implements Factory<NetworkManagerRemoteDataSource> {
  private final NetworkManagerModule module;

  // Supplies the Retrofit network, the same type the module also passes to the NANetwork provider.
  private final Provider<RetrofitNetwork> naNetworkProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkManagerModule_ProvideNetworkManagerRemoteDataSourceFactory(
      NetworkManagerModule module, Provider<RetrofitNetwork> naNetworkProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.naNetworkProvider = naNetworkProvider;
    this.gsonProvider = gsonProvider;
  }

  // Both providers are queried before the module method runs, network first and then Gson, and a
  // failure in either stops construction.
  @Override
  public NetworkManagerRemoteDataSource get() {
    return provideNetworkManagerRemoteDataSource(module, naNetworkProvider.get(), gsonProvider.get());
  }

  public static NetworkManagerModule_ProvideNetworkManagerRemoteDataSourceFactory create(
      NetworkManagerModule module, Provider<RetrofitNetwork> naNetworkProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkManagerModule_ProvideNetworkManagerRemoteDataSourceFactory(module, naNetworkProvider, gsonProvider);
  }

  // A null from the module method becomes a NullPointerException here.
  public static NetworkManagerRemoteDataSource provideNetworkManagerRemoteDataSource(
      NetworkManagerModule instance, RetrofitNetwork naNetwork, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManagerRemoteDataSource(naNetwork, gson));
  }
}
