/*
 * Stores TokenResponse objects as Gson JSON strings in a private SharedPreferences file, one entry
 * per token key, and turns them back into objects on read. Every write uses apply(), which updates
 * the in-memory copy at once and saves to disk in the background, so a read right after a write
 * already sees the change.
 */
package com.cysalor.networkmanager.data.datasource.local.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.model.TokenResponse;

public class TokenSharedPreference {
    private final String PREFS_TAG = "user_token_prefs";
    private SharedPreferences mSharedPreferences;
    private Gson gson;

    public TokenSharedPreference(Context context, Gson gson) {
        this.gson = gson;
        mSharedPreferences = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
    }

    public void saveToken(String tokenKey,TokenResponse tokenModel) {
        mSharedPreferences.edit().putString(tokenKey,gson.toJson(tokenModel)).apply();
    }

    public TokenResponse getToken(String tokenKey) {
        // A missing key returns null without calling Gson.
        String tokenJsonModel = mSharedPreferences.getString(tokenKey, null);
        if (tokenJsonModel != null) {
            return gson.fromJson(tokenJsonModel, TokenResponse.class);
        }
        return null;
    }

    public void removeToken(String tokenKey) {
        mSharedPreferences.edit().remove(tokenKey).apply();
    }

    /**
     * Drops every entry in this preferences file, whatever its key.
     */
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
