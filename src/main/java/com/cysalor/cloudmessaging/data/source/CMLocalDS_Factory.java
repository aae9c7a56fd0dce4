/*
 * Builds CMLocalDS for Dagger from the preferences and Gson providers. Both are resolved on every
 * get(), so each call returns a new instance.
 */
package com.cysalor.cloudmessaging.data.source;

import android.content.SharedPreferences;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CMLocalDS_Factory implements Factory<CMLocalDS> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public CMLocalDS_Factory(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CMLocalDS get() {
    // Preferences first, then Gson, matching the constructor.
    return newInstance(preferencesProvider.get(), gsonProvider.get());
  }

  // create() only wraps the providers, while newInstance() takes values that are already built.
  public static CMLocalDS_Factory create(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new CMLocalDS_Factory(preferencesProvider, gsonProvider);
  }

  // Used when both instances are already at hand.
  public static CMLocalDS newInstance(SharedPreferences preferences, Gson gson) {
    return new CMLocalDS(preferences, gson);
  }
}
