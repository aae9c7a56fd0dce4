package com.cysalor.networkmanager.data.model.mapper;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.model.TokenResponse;
import com.cysalor.networkmanager.domain.entity.NATokenEntity;

public class TokenMapper {

    /**
     * TokenResponse carries no scope, so it is passed in here; mapping back to TokenResponse drops
     * it.
     */
    public static NATokenEntity map(String scope, TokenResponse tokenResponse) {

        NATokenEntity NATokenEntity = new NATokenEntity(scope);

        NATokenEntity.setAccessToken(tokenResponse.getAccessToken());
        NATokenEntity.setTokenType(tokenResponse.getTokenType());
        NATokenEntity.setExpiresIn(tokenResponse.getExpiresIn());

        return NATokenEntity;
    }

    public static TokenResponse map(NATokenEntity NATokenEntity) {

        TokenResponse tokenResponse = new TokenResponse();

        tokenResponse.setAccessToken(NATokenEntity.getAccessToken());
        tokenResponse.setTokenType(NATokenEntity.getTokenType());
        tokenResponse.setExpiresIn(NATokenEntity.getExpiresIn());

        return tokenResponse;
    }

    /**
     * Null data yields null, as Gson does for a null string.
     */
    public static TokenResponse map(String data, Gson gson) {

        return gson.fromJson(data, TokenResponse.class);
    }
}
