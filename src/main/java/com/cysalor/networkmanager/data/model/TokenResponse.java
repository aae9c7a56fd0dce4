package com.cysalor.networkmanager.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth token as the token endpoint returns it. The time it was received is kept with it, so a
 * cached token knows when it expires.
 */
public class TokenResponse {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private long expiresIn;
    private long receivedAt = System.currentTimeMillis();

    public boolean isExpire() {
        return System.currentTimeMillis() >= receivedAt + expiresIn * 1000;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
