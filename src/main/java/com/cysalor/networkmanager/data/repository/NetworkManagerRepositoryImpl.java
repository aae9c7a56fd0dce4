/*
 * Token repository for the domain layer that joins a local cache and a remote source, both built
 * on Rx Single, and converts between TokenResponse and NATokenEntity at that boundary with
 * TokenMapper. The scope ties the two sides together: remote tokens are tagged with the
 * NAAuthNetwork scope, and saves key the cache by the entity's scope. refreshToken runs removal,
 * remote fetch and save in that order.
 */
package com.cysalor.networkmanager.data.repository;

import com.cysalor.networkmanager.data.datasource.local.NetworkManagerLocalDataSource;
import com.cysalor.networkmanager.data.datasource.remote.NetworkManagerRemoteDataSource;
import com.cysalor.networkmanager.data.di.scope.Local;
import com.cysalor.networkmanager.data.di.scope.Remote;
import com.cysalor.networkmanager.data.model.mapper.TokenMapper;
import com.cysalor.networkmanager.domain.entity.NATokenEntity;
import com.cysalor.networkmanager.domain.repository.NetworkManagerRepository;
import com.cysalor.networkmanager.network.NAAuthNetwork;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class NetworkManagerRepositoryImpl implements NetworkManagerRepository {

    private NetworkManagerLocalDataSource mNetworkManagerLocalDataSource;

    private NetworkManagerRemoteDataSource mNetworkManagerRemoteDataSource;

    @Inject
    public NetworkManagerRepositoryImpl(@Local NetworkManagerLocalDataSource localDataSource,
                                        @Remote NetworkManagerRemoteDataSource remoteDataSource) {

        this.mNetworkManagerLocalDataSource = localDataSource;
        this.mNetworkManagerRemoteDataSource = remoteDataSource;
    }

    @Override
    public Single<NATokenEntity> getRemoteToken(NAAuthNetwork networkToken) {

        // The remote response carries no scope, so the scope is taken from networkToken.
        return mNetworkManagerRemoteDataSource.getUserToken(networkToken)
                .map(token -> TokenMapper.map(networkToken.scope(), token));
    }

    @Override
    public Single<NATokenEntity> getLocalToken(String scope) {

        return mNetworkManagerLocalDataSource.getToken(scope)
                .map(tokenResponse -> TokenMapper.map(scope, tokenResponse));
    }

    @Override
    public Single<Boolean> saveToken(NATokenEntity token) {

        return mNetworkManagerLocalDataSource.saveToken(token.getScope(), TokenMapper.map(token));
    }

    @Override
    public Single<Boolean> removeToken(String scope) {

        return mNetworkManagerLocalDataSource.removeToken(scope);
    }

    @Override
    public Completable refreshToken(NAAuthNetwork networkToken) {

        // Each step starts only after the one before it emits; if the fetch fails, the chain
        // errors and the cache holds no token for the scope. ignoreElement drops the Boolean from
        // the save, so the Completable completes even when that value is false.
        return removeToken(networkToken.scope())
                .flatMap(x -> getRemoteToken(networkToken))
                .flatMap(this::saveToken)
                .ignoreElement();
    }
}
