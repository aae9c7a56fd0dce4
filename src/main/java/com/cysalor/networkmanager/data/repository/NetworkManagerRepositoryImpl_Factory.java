/*
 * Dagger Factory for NetworkManagerRepositoryImpl that holds one provider for each data source and
 * reads them only when get() runs. create wraps the providers, get takes each provider's current
 * value and calls the constructor, and newInstance builds directly from data sources that are
 * already available. Each get() constructs a new repository, and whether data source instances are
 * shared depends on what the providers return.
 */
package com.cysalor.networkmanager.data.repository;

import com.cysalor.networkmanager.data.datasource.local.NetworkManagerLocalDataSource;
import com.cysalor.networkmanager.data.datasource.remote.NetworkManagerRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkManagerRepositoryImpl_Factory implements Factory<NetworkManagerRepositoryImpl> {
    private final Provider<NetworkManagerLocalDataSource> networkManagerLocalDataSourceProvider;

    private final Provider<NetworkManagerRemoteDataSource> networkManagerRemoteDataSourceProvider;

    public NetworkManagerRepositoryImpl_Factory(Provider<NetworkManagerLocalDataSource> networkManagerLocalDataSourceProvider, Provider<NetworkManagerRemoteDataSource> networkManagerRemoteDataSourceProvider) {
        this.networkManagerLocalDataSourceProvider = networkManagerLocalDataSourceProvider;
        this.networkManagerRemoteDataSourceProvider = networkManagerRemoteDataSourceProvider;
    }

    @Override
    public NetworkManagerRepositoryImpl get() {
        // The providers are read in constructor parameter order, local first and then remote, and
        // neither result is checked for null here.
        return newInstance(networkManagerLocalDataSourceProvider.get(), networkManagerRemoteDataSourceProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor with these providers.
     */
    public static NetworkManagerRepositoryImpl_Factory create(Provider<NetworkManagerLocalDataSource> networkManagerLocalDataSourceProvider, Provider<NetworkManagerRemoteDataSource> networkManagerRemoteDataSourceProvider) {
        return new NetworkManagerRepositoryImpl_Factory(networkManagerLocalDataSourceProvider, networkManagerRemoteDataSourceProvider);
    }

    /**
     * Builds a repository straight from data sources, with no provider lookup, so callers that
     * already hold both can skip the providers.
     */
    public static NetworkManagerRepositoryImpl newInstance(NetworkManagerLocalDataSource localDataSource, NetworkManagerRemoteDataSource remoteDataSource) {
        return new NetworkManagerRepositoryImpl(localDataSource, remoteDataSource);
    }
}
