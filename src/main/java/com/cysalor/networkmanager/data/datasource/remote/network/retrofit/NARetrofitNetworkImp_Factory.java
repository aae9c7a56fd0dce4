/*
 * Dagger factory for NARetrofitNetworkImp. get() pulls a RetrofitNetwork and a Gson from their
 * providers on each call and passes them to newInstance, which constructs a new instance every
 * time. create only wraps the two providers, and nothing is resolved until get() runs.
 */
package com.cysalor.networkmanager.data.datasource.remote.network.retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NARetrofitNetworkImp_Factory implements Factory<NARetrofitNetworkImp> {
  private final Provider<RetrofitNetwork> naNetworkProvider;

  private final Provider<Gson> gsonProvider;

  public NARetrofitNetworkImp_Factory(Provider<RetrofitNetwork> naNetworkProvider,
      Provider<Gson> gsonProvider) {
    this.naNetworkProvider = naNetworkProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NARetrofitNetworkImp get() {
    return newInstance(naNetworkProvider.get(), gsonProvider.get());
  }

  public static NARetrofitNetworkImp_Factory create(Provider<RetrofitNetwork> naNetworkProvider,
      Provider<Gson> gsonProvider) {
    return new NARetrofitNetworkImp_Factory(naNetworkProvider, gsonProvider);
  }

  public static NARetrofitNetworkImp newInstance(RetrofitNetwork naNetwork, Gson gson) {
    return new NARetrofitNetworkImp(naNetwork, gson);
  }
}
