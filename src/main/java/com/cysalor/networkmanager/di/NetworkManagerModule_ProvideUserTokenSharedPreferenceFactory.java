/*
 * Builds the token preference store for injection from an Android Context and a Gson instance,
 * both taken from providers, by calling the module's provider method. The store it makes is the
 * input the module uses for both the local data source and the Retrofit network. As in the other
 * factories, the static method gives the same construction without an instance.
 */
package com.cysalor.networkmanager.di;

import android.content.Context;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkManagerModule_ProvideUserTokenSharedPreferenceFactory implements Factory<TokenSharedPreference> {
  private final NetworkManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkManagerModule_ProvideUserTokenSharedPreferenceFactory(NetworkManagerModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  // Context is fetched before Gson, and the module method runs anew on each call, so this class
  // itself does not reuse a store.
  @Override
  public TokenSharedPreference get() {
    return provideUserTokenSharedPreference(module, contextProvider.get(), gsonProvider.get());
  }

  public static NetworkManagerModule_ProvideUserTokenSharedPreferenceFactory create(
      NetworkManagerModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkManagerModule_ProvideUserTokenSharedPreferenceFactory(module, contextProvider, gsonProvider);
  }

  // Fails with NullPointerException when the module returns null.
  public static TokenSharedPreference provideUserTokenSharedPreference(NetworkManagerModule instance,
      Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserTokenSharedPreference(context, gson));
  }
}
