/*
 * Builds CMRepositoryImpl for Dagger from five providers, one for each constructor argument in the
 * same order. get() resolves the providers at call time, so each call builds a new repository from
 * whatever instances the providers return. create() and newInstance() offer the same wiring as
 * static entry points.
 */
package com.cysalor.cloudmessaging.data.repository;

import android.content.SharedPreferences;
import com.cysalor.cloudmessaging.data.source.CMLocalDS;
import com.cysalor.cloudmessaging.data.source.CMRemoteDS;
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CMRepositoryImpl_Factory implements Factory<CMRepositoryImpl> {
  // Held unresolved, so nothing is fetched until get() runs.
  private final Provider<CMRemoteDS> cmRemoteDSProvider;

  private final Provider<CMTokenRegistration> cmTokenRegistrationProvider;

  private final Provider<CMLocalDS> cmLocalDSProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public CMRepositoryImpl_Factory(Provider<CMRemoteDS> cmRemoteDSProvider, Provider<CMTokenRegistration> cmTokenRegistrationProvider, Provider<CMLocalDS> cmLocalDSProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.cmRemoteDSProvider = cmRemoteDSProvider;
    this.cmTokenRegistrationProvider = cmTokenRegistrationProvider;
    this.cmLocalDSProvider = cmLocalDSProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CMRepositoryImpl get() {
    // The argument order must match the CMRepositoryImpl constructor: remote source, registration
    // API, local counts, preferences, Gson.
    return newInstance(cmRemoteDSProvider.get(), cmTokenRegistrationProvider.get(), cmLocalDSProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }

  // Wraps the providers without resolving any of them.
  public static CMRepositoryImpl_Factory create(Provider<CMRemoteDS> cmRemoteDSProvider, Provider<CMTokenRegistration> cmTokenRegistrationProvider, Provider<CMLocalDS> cmLocalDSProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new CMRepositoryImpl_Factory(cmRemoteDSProvider, cmTokenRegistrationProvider, cmLocalDSProvider, preferencesProvider, gsonProvider);
  }

  // Builds directly from ready instances and skips the providers.
  public static CMRepositoryImpl newInstance(CMRemoteDS cmRemoteDS, CMTokenRegistration cmTokenRegistration, CMLocalDS cmLocalDS, SharedPreferences preferences, Gson gson) {
    return new CMRepositoryImpl(cmRemoteDS, cmTokenRegistration, cmLocalDS, preferences, gson);
  }
}
