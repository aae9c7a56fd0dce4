/*
 * Supplies RetrofitNetwork instances to Dagger from two providers, one for token storage and one
 * for Gson. create wraps the providers, get reads them at call time and passes them to the
 * constructor, and newInstance builds from ready values.
 */
package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitNetwork_Factory implements Factory<RetrofitNetwork> {
    private final Provider<TokenSharedPreference> userTokenSharedPreferenceProvider;

    private final Provider<Gson> gsonProvider;

    public RetrofitNetwork_Factory(Provider<TokenSharedPreference> userTokenSharedPreferenceProvider, Provider<Gson> gsonProvider) {
        this.userTokenSharedPreferenceProvider = userTokenSharedPreferenceProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public RetrofitNetwork get() {
        // Every call constructs a new RetrofitNetwork, and the providers are read now, not when
        // the factory is built.
        return newInstance(userTokenSharedPreferenceProvider.get(), gsonProvider.get());
    }

    public static RetrofitNetwork_Factory create(Provider<TokenSharedPreference> userTokenSharedPreferenceProvider, Provider<Gson> gsonProvider) {
        return new RetrofitNetwork_Factory(userTokenSharedPreferenceProvider, gsonProvider);
    }

    public static RetrofitNetwork newInstance(TokenSharedPreference userTokenSharedPrefs, Gson gson) {
        return new RetrofitNetwork(userTokenSharedPrefs, gson);
    }
}
