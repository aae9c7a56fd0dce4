/*
 * Builds the RetrofitNetwork for injection from the token preference store and a Gson instance,
 * delegating to the module's providesNaNetwork method. The module uses this network for both the
 * remote data source and the NANetwork implementation, so this step is where the token store
 * reaches the network side.
 */
package com.cysalor.networkmanager.di;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkManagerModule_ProvidesNaNetworkFactory implements Factory<RetrofitNetwork> {
  private final NetworkManagerModule module;

  // Named after the module parameter; it supplies the same token store type the local data source
  // is built from.
  private final Provider<TokenSharedPreference> userTokenSharedPreferenceProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkManagerModule_ProvidesNaNetworkFactory(NetworkManagerModule module,
      Provider<TokenSharedPreference> userTokenSharedPreferenceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.userTokenSharedPreferenceProvider = userTokenSharedPreferenceProvider;
    this.gsonProvider = gsonProvider;
  }

  // Pulls the store, then Gson, and builds a new network on every call.
  @Override
  public RetrofitNetwork get() {
    return providesNaNetwork(module, userTokenSharedPreferenceProvider.get(), gsonProvider.get());
  }

  public static NetworkManagerModule_ProvidesNaNetworkFactory create(NetworkManagerModule module,
      Provider<TokenSharedPreference> userTokenSharedPreferenceProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkManagerModule_ProvidesNaNetworkFactory(module, userTokenSharedPreferenceProvider, gsonProvider);
  }

  // A null returned by the module turns into a NullPointerException instead of being passed on.
  public static RetrofitNetwork providesNaNetwork(NetworkManagerModule instance,
      TokenSharedPreference userTokenSharedPreference, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesNaNetwork(userTokenSharedPreference, gson));
  }
}
