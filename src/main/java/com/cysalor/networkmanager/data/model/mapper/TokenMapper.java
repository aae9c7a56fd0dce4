/*
 * Copies the access token, type and expiry between the stored or network form TokenResponse and
 * the domain NATokenEntity. Only the entity carries a scope, so mapping to TokenResponse drops it,
 * and mapping back needs it passed in.
 */
package com.cysalor.networkmanager.data.model.mapper;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.model.TokenResponse;
import com.cysalor.networkmanager.domain.entity.NATokenEntity;

public class TokenMapper {

    public static NATokenEntity map(String scope, TokenResponse tokenResponse) {

        NATokenEntity tokenEntity = new NATokenEntity(scope);

        tokenEntity.setAccessToken(tokenResponse.getAccessToken());
        tokenEntity.setTokenType(tokenResponse.getTokenType());
        tokenEntity.setExpiresIn(tokenResponse.getExpiresIn());

        return tokenEntity;
    }

    public static TokenResponse map(NATokenEntity tokenEntity) {

        TokenResponse tokenResponse = new TokenResponse();

        tokenResponse.setAccessToken(tokenEntity.getAccessToken());
        tokenResponse.setTokenType(tokenEntity.getTokenType());
        tokenResponse.setExpiresIn(tokenEntity.getExpiresIn());

        return tokenResponse;
    }

    /**
     * Gson returns null for null input, so a null string gives a null TokenResponse rather than an
     * exception.
     */
    public static TokenResponse map(String data, Gson gson) {

        return gson.fromJson(data, TokenResponse.class);
    }
}
