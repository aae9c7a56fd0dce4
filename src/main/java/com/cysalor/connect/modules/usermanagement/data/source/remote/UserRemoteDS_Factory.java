/*
 * Builds UserRemoteDS instances for Dagger from three providers: a plain network client, an
 * authenticated network client and a Gson instance. The constructor only stores the providers.
 * Each call to get pulls a value from every provider and hands them to newInstance, so whether
 * those dependencies are reused is decided by the providers' scopes, not here.
 */
package com.cysalor.connect.modules.usermanagement.data.source.remote;

import com.google.gson.Gson;
import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRemoteDS_Factory implements Factory<UserRemoteDS> {
  private final Provider<NANetwork> networkProvider;

  private final Provider<NAAuthNetwork> userManagementAuthScopeProvider;

  private final Provider<Gson> gsonProvider;

  public UserRemoteDS_Factory(Provider<NANetwork> networkProvider,
      Provider<NAAuthNetwork> userManagementAuthScopeProvider, Provider<Gson> gsonProvider) {
    this.networkProvider = networkProvider;
    this.userManagementAuthScopeProvider = userManagementAuthScopeProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserRemoteDS get() {
    // Arguments go to the UserRemoteDS constructor by position, so the order network, auth
    // network, Gson must match its parameter list.
    return newInstance(networkProvider.get(), userManagementAuthScopeProvider.get(), gsonProvider.get());
  }

  public static UserRemoteDS_Factory create(Provider<NANetwork> networkProvider,
      Provider<NAAuthNetwork> userManagementAuthScopeProvider, Provider<Gson> gsonProvider) {
    return new UserRemoteDS_Factory(networkProvider, userManagementAuthScopeProvider, gsonProvider);
  }

  public static UserRemoteDS newInstance(NANetwork network, NAAuthNetwork userManagementAuthScope,
      Gson gson) {
    return new UserRemoteDS(network, userManagementAuthScope, gson);
  }
}
