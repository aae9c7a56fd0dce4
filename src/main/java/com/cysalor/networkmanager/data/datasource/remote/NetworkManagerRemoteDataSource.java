/*
 * Fetches a user token from the server. It gets a TokenService bound to the client from
 * buildClient() with no arguments, sends the params of the given NAAuthNetwork, and maps the raw
 * reply to a TokenResponse through TokenMapper and the injected Gson. The service, the client and
 * the params are all obtained as soon as getUserToken is called, before anything subscribes.
 */
package com.cysalor.networkmanager.data.datasource.remote;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.TokenService;
import com.cysalor.networkmanager.data.model.TokenResponse;
import com.cysalor.networkmanager.data.model.mapper.TokenMapper;
import com.cysalor.networkmanager.network.NAAuthNetwork;

import io.reactivex.Single;

import javax.inject.Inject;

public class NetworkManagerRemoteDataSource {
    private RetrofitNetwork mNaNetwork;
    private Gson mGson;

    @Inject
    public NetworkManagerRemoteDataSource(RetrofitNetwork naNetwork, Gson gson) {
        this.mNaNetwork = naNetwork;
        this.mGson = gson;
    }

    public Single<TokenResponse> getUserToken(NAAuthNetwork userNetworkBuilder) {
        return mNaNetwork.create(TokenService.class, mNaNetwork.buildClient())
                .executeWithRx(userNetworkBuilder.params())
                .map(tokenResponse -> TokenMapper.map(tokenResponse, mGson));
    }

}
