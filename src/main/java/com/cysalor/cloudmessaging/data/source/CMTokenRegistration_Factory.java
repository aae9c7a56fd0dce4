/*
 * Builds CMTokenRegistration for Dagger from three providers: the plain network, the auth network
 * that CloudMessagingModule binds to NotificationScope, and Gson. get() resolves them at call time
 * and builds a new instance on each call.
 */
package com.cysalor.cloudmessaging.data.source;

import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CMTokenRegistration_Factory implements Factory<CMTokenRegistration> {
  private final Provider<NANetwork> networkProvider;

  // Supplies the NAAuthNetwork binding, which CloudMessagingModule maps to NotificationScope.
  private final Provider<NAAuthNetwork> notificationScopeProvider;

  private final Provider<Gson> gsonProvider;

  public CMTokenRegistration_Factory(Provider<NANetwork> networkProvider, Provider<NAAuthNetwork> notificationScopeProvider, Provider<Gson> gsonProvider) {
    this.networkProvider = networkProvider;
    this.notificationScopeProvider = notificationScopeProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CMTokenRegistration get() {
    // The order must follow the constructor: network, scope, Gson.
    return newInstance(networkProvider.get(), notificationScopeProvider.get(), gsonProvider.get());
  }

  // create() keeps the providers unresolved, while newInstance() is for values already built.
  public static CMTokenRegistration_Factory create(Provider<NANetwork> networkProvider, Provider<NAAuthNetwork> notificationScopeProvider, Provider<Gson> gsonProvider) {
    return new CMTokenRegistration_Factory(networkProvider, notificationScopeProvider, gsonProvider);
  }

  public static CMTokenRegistration newInstance(NANetwork network, NAAuthNetwork notificationScope, Gson gson) {
    return new CMTokenRegistration(network, notificationScope, gson);
  }
}
