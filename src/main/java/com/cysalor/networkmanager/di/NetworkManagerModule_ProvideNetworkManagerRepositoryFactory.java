/*
 * Builds the repository for injection. It gets the local data source first, then the remote one,
 * from their providers and hands both to the module's provider method. When each data source is
 * built through its own factory, it in turn pulls in the token store or the Retrofit network, so
 * building the repository can set off that whole chain. The static methods let the same
 * construction run with or without a factory instance.
 */
package com.cysalor.networkmanager.di;

import com.cysalor.networkmanager.data.datasource.local.NetworkManagerLocalDataSource;
import com.cysalor.networkmanager.data.datasource.remote.NetworkManagerRemoteDataSource;
import com.cysalor.networkmanager.domain.repository.NetworkManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkManagerModule_ProvideNetworkManagerRepositoryFactory implements Factory<NetworkManagerRepository> {
  private final NetworkManagerModule module;

  // Yields the local data source; its get runs before the remote provider's get inside this
  // factory's get.
  private final Provider<NetworkManagerLocalDataSource> networkManagerLocalDataSourceProvider;

  private final Provider<NetworkManagerRemoteDataSource> networkManagerRemoteDataSourceProvider;

  public NetworkManagerModule_ProvideNetworkManagerRepositoryFactory(NetworkManagerModule module,
      Provider<NetworkManagerLocalDataSource> networkManagerLocalDataSourceProvider,
      Provider<NetworkManagerRemoteDataSource> networkManagerRemoteDataSourceProvider) {
    this.module = module;
    this.networkManagerLocalDataSourceProvider = networkManagerLocalDataSourceProvider;
    this.networkManagerRemoteDataSourceProvider = networkManagerRemoteDataSourceProvider;
  }

  @Override
  public NetworkManagerRepository get() {
    return provideNetworkManagerRepository(module, networkManagerLocalDataSourceProvider.get(), networkManagerRemoteDataSourceProvider.get());
  }

  public static NetworkManagerModule_ProvideNetworkManagerRepositoryFactory create(
      NetworkManagerModule module,
      Provider<NetworkManagerLocalDataSource> networkManagerLocalDataSourceProvider,
      Provider<NetworkManagerRemoteDataSource> networkManagerRemoteDataSourceProvider) {
    return new NetworkManagerModule_ProvideNetworkManagerRepositoryFactory(module, networkManagerLocalDataSourceProvider, networkManagerRemoteDataSourceProvider);
  }

  // Returns the NetworkManagerRepositoryImpl built by the module, typed as the repository
  // interface; a null result throws NullPointerException.
  public static NetworkManagerRepository provideNetworkManagerRepository(NetworkManagerModule instance,
      NetworkManagerLocalDataSource localDataSource,
      NetworkManagerRemoteDataSource remoteDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManagerRepository(localDataSource, remoteDataSource));
  }
}
