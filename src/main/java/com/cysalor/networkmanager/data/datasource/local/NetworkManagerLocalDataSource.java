/*
 * Adapts the synchronous token store to RxJava Singles so a TokenResponse can be saved, read or
 * removed under a string key inside a reactive chain. Each Single makes its store call only when
 * subscribed, on the thread that subscribes, and makes it again on every further subscription.
 */
package com.cysalor.networkmanager.data.datasource.local;

import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;
import com.cysalor.networkmanager.data.model.TokenResponse;

import io.reactivex.Single;

import javax.inject.Inject;

public class NetworkManagerLocalDataSource {
    private TokenSharedPreference mUserTokenSharedPreference;

    @Inject
    public NetworkManagerLocalDataSource(TokenSharedPreference userTokenSharedPreference) {
        this.mUserTokenSharedPreference = userTokenSharedPreference;
    }

    public Single<Boolean> saveToken(String tokenKey,TokenResponse tokenResponse) {
        return Single.create(emitter -> {
            mUserTokenSharedPreference.saveToken(tokenKey, tokenResponse);
            // True is emitted once apply() has been called, which means the change is in memory
            // but not yet on disk.
            emitter.onSuccess(true);
        });
    }

    public Single<TokenResponse> getToken(String tokenKey) {
        return Single.create(emitter -> emitter.onSuccess(mUserTokenSharedPreference.getToken(tokenKey)));
    }

    public Single<Boolean> removeToken(String tokenKey) {
        return Single.create(emitter -> {
            mUserTokenSharedPreference.removeToken(tokenKey);
            emitter.onSuccess(true);
        });
    }
}
