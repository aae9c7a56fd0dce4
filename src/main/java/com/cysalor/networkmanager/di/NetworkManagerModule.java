/*
 * Declares how the network layer's objects are built and wired for Dagger injection, each scoped
 * as a singleton. Context and Gson come in from outside, and this module has no provider for
 * either, so the component using it needs bindings for both. The token preference store is built
 * from those two, and the Retrofit network from the store. From those two come the NANetwork
 * implementation and both data sources, and finally the repository. Because of the singleton
 * scope, the local data source and the Retrofit network share one token store within a component.
 */
package com.cysalor.networkmanager.di;

import android.content.Context;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.datasource.local.NetworkManagerLocalDataSource;
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;
import com.cysalor.networkmanager.data.datasource.remote.NetworkManagerRemoteDataSource;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork;
import com.cysalor.networkmanager.data.repository.NetworkManagerRepositoryImpl;
import com.cysalor.networkmanager.domain.repository.NetworkManagerRepository;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NetworkManagerModule {

    /**
     * The repository sits at the top of the graph, so both data sources have to be buildable
     * before it.
     */
    @Singleton
    @Provides
    public NetworkManagerRepository provideNetworkManagerRepository(NetworkManagerLocalDataSource localDataSource,
                                                                    NetworkManagerRemoteDataSource remoteDataSource) {
        return new NetworkManagerRepositoryImpl(localDataSource, remoteDataSource);
    }

    @Provides
    @Singleton
    public TokenSharedPreference provideUserTokenSharedPreference(Context context, Gson gson) {
        return new TokenSharedPreference(context, gson);
    }

    @Provides
    @Singleton
    public RetrofitNetwork providesNaNetwork(TokenSharedPreference userTokenSharedPreference, Gson gson) {
        return new RetrofitNetwork(userTokenSharedPreference, gson);
    }

    /**
     * Package-private, unlike the other providers; the factory class in this package calls it
     * directly, so it must stay visible to that package.
     */
    @Provides
    @Singleton
    NANetwork providesNetworkManager(RetrofitNetwork naNetwork, Gson gson) {
        return new NARetrofitNetworkImp(naNetwork, gson);
    }

    @Provides
    @Singleton
    public NetworkManagerLocalDataSource provideNetworkManagerLocalDataSource(TokenSharedPreference userTokenSharedPreference) {
        return new NetworkManagerLocalDataSource(userTokenSharedPreference);
    }

    @Provides
    @Singleton
    public NetworkManagerRemoteDataSource provideNetworkManagerRemoteDataSource(RetrofitNetwork naNetwork, Gson gson) {
        return new NetworkManagerRemoteDataSource(naNetwork,gson);
    }
}
