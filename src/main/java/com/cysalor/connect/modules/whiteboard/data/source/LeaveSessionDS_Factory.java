/*
 * Supplies LeaveSessionDS to Dagger. get() resolves the network, Gson and authenticated-network
 * providers in that order and passes the values to the constructor via newInstance. create() only
 * stores the providers, so nothing is resolved until get() runs.
 */
package com.cysalor.connect.modules.whiteboard.data.source;

import com.google.gson.Gson;
import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaveSessionDS_Factory implements Factory<LeaveSessionDS> {
  private final Provider<NANetwork> networkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NAAuthNetwork> tutoringAuthScopeProvider;

  public LeaveSessionDS_Factory(Provider<NANetwork> networkProvider, Provider<Gson> gsonProvider,
      Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    this.networkProvider = networkProvider;
    this.gsonProvider = gsonProvider;
    this.tutoringAuthScopeProvider = tutoringAuthScopeProvider;
  }

  @Override
  public LeaveSessionDS get() {
    // Nothing is cached here: each call resolves all three providers again and constructs a
    // separate LeaveSessionDS.
    return newInstance(networkProvider.get(), gsonProvider.get(), tutoringAuthScopeProvider.get());
  }

  public static LeaveSessionDS_Factory create(Provider<NANetwork> networkProvider,
      Provider<Gson> gsonProvider, Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    return new LeaveSessionDS_Factory(networkProvider, gsonProvider, tutoringAuthScopeProvider);
  }

  public static LeaveSessionDS newInstance(NANetwork network, Gson gson,
      NAAuthNetwork tutoringAuthScope) {
    return new LeaveSessionDS(network, gson, tutoringAuthScope);
  }
}
