/*
 * Builds the NANetwork for injection by taking a RetrofitNetwork and a Gson instance from
 * providers and calling the module's providesNetworkManager method, which wraps them in
 * NARetrofitNetworkImp. That module method is package-private; this class sits in the module's
 * package, and its public static method gives other packages a way to reach it.
 */
package com.cysalor.networkmanager.di;

import com.google.gson.Gson;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork;
import com.cysalor.networkmanager.network.NANetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkManagerModule_ProvidesNetworkManagerFactory implements Factory<NANetwork> {
  private final NetworkManagerModule module;

  private final Provider<RetrofitNetwork> naNetworkProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkManagerModule_ProvidesNetworkManagerFactory(NetworkManagerModule module,
      Provider<RetrofitNetwork> naNetworkProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.naNetworkProvider = naNetworkProvider;
    this.gsonProvider = gsonProvider;
  }

  // Queries the network provider before the Gson provider and creates a fresh NANetwork each time.
  @Override
  public NANetwork get() {
    return providesNetworkManager(module, naNetworkProvider.get(), gsonProvider.get());
  }

  public static NetworkManagerModule_ProvidesNetworkManagerFactory create(
      NetworkManagerModule module, Provider<RetrofitNetwork> naNetworkProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkManagerModule_ProvidesNetworkManagerFactory(module, naNetworkProvider, gsonProvider);
  }

  // Rejects a null from the module with NullPointerException.
  public static NANetwork providesNetworkManager(NetworkManagerModule instance,
      RetrofitNetwork naNetwork, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkManager(naNetwork, gson));
  }
}
