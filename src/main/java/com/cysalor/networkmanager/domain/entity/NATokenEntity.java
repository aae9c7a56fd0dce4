/*
 * Holds the token granted for one scope. The scope is fixed when the object is built; the token
 * fields are null or zero until set, and expiresIn is kept as given, with no time of receipt.
 */
package com.cysalor.networkmanager.domain.entity;

/**
 * A token of one auth scope.
 */
public class NATokenEntity {
    private final String scope;
    private String accessToken;
    private String tokenType;
    private long expiresIn;

    public NATokenEntity(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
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
