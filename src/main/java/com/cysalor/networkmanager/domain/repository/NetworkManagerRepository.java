package com.cysalor.networkmanager.domain.repository;

import com.cysalor.networkmanager.domain.entity.NATokenEntity;
import com.cysalor.networkmanager.network.NAAuthNetwork;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Local tokens are stored and removed by scope. The remote fetch and the refresh both take the
 * auth request description.
 */
public interface NetworkManagerRepository {

    Single<Boolean> saveToken(NATokenEntity newToken);

    Single<Boolean> removeToken(String scope);

    Single<NATokenEntity> getLocalToken(String scope);

    Single<NATokenEntity> getRemoteToken(NAAuthNetwork naAuthNetwork);

    Completable refreshToken(NAAuthNetwork naAuthNetwork);
}
