/*
 * Supplies SessionsRemoteDS objects from three providers: an NANetwork, a Gson instance and an
 * NAAuthNetwork. get() resolves them in that order and newInstance passes them to the constructor
 * by position.
 */
package com.cysalor.connect.modules.sessions.data;

import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsRemoteDS_Factory implements Factory<SessionsRemoteDS> {
  private final Provider<NANetwork> networkProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Despite its name, this provider yields an NAAuthNetwork, the third constructor argument. It is
   * kept apart from networkProvider, so SessionsRemoteDS receives two separate network objects.
   */
  private final Provider<NAAuthNetwork> tutoringAuthScopeProvider;

  public SessionsRemoteDS_Factory(Provider<NANetwork> networkProvider, Provider<Gson> gsonProvider, Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    this.networkProvider = networkProvider;
    this.gsonProvider = gsonProvider;
    this.tutoringAuthScopeProvider = tutoringAuthScopeProvider;
  }

  @Override
  public SessionsRemoteDS get() {
    // Each call builds a new SessionsRemoteDS from whatever the three providers currently return.
    return newInstance(networkProvider.get(), gsonProvider.get(), tutoringAuthScopeProvider.get());
  }

  public static SessionsRemoteDS_Factory create(Provider<NANetwork> networkProvider, Provider<Gson> gsonProvider, Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    return new SessionsRemoteDS_Factory(networkProvider, gsonProvider, tutoringAuthScopeProvider);
  }

  public static SessionsRemoteDS newInstance(NANetwork network, Gson gson, NAAuthNetwork tutoringAuthScope) {
    return new SessionsRemoteDS(network, gson, tutoringAuthScope);
  }
}
