/*
 * Supplies InvitedStudentDS to Dagger from three dependencies: a network client, a Gson instance
 * and an authenticated network client. On each get() the three providers are resolved and passed
 * to the constructor through newInstance. create() only wraps the providers. newInstance lets
 * callers build the object directly from values they already hold.
 */
package com.cysalor.connect.modules.whiteboard.data.source;

import com.google.gson.Gson;
import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitedStudentDS_Factory implements Factory<InvitedStudentDS> {
  private final Provider<NANetwork> networkProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NAAuthNetwork> tutoringAuthScopeProvider;

  public InvitedStudentDS_Factory(Provider<NANetwork> networkProvider, Provider<Gson> gsonProvider,
      Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    this.networkProvider = networkProvider;
    this.gsonProvider = gsonProvider;
    this.tutoringAuthScopeProvider = tutoringAuthScopeProvider;
  }

  @Override
  public InvitedStudentDS get() {
    // The providers are resolved in constructor-parameter order on every call, so each call yields
    // a new InvitedStudentDS.
    return newInstance(networkProvider.get(), gsonProvider.get(), tutoringAuthScopeProvider.get());
  }

  public static InvitedStudentDS_Factory create(Provider<NANetwork> networkProvider,
      Provider<Gson> gsonProvider, Provider<NAAuthNetwork> tutoringAuthScopeProvider) {
    return new InvitedStudentDS_Factory(networkProvider, gsonProvider, tutoringAuthScopeProvider);
  }

  public static InvitedStudentDS newInstance(NANetwork network, Gson gson,
      NAAuthNetwork tutoringAuthScope) {
    return new InvitedStudentDS(network, gson, tutoringAuthScope);
  }
}
