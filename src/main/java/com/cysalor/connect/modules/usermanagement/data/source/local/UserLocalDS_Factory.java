/*
 * Builds UserLocalDS from a UserCache and a Gson instance. get takes the cache first and then Gson
 * from their providers, and passes them to newInstance.
 */
package com.cysalor.connect.modules.usermanagement.data.source.local;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A new UserLocalDS on every get(), over the cache and Gson its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserLocalDS_Factory implements Factory<UserLocalDS> {
  private final Provider<UserCache> userCacheProvider;

  private final Provider<Gson> gsonProvider;

  public UserLocalDS_Factory(Provider<UserCache> userCacheProvider, Provider<Gson> gsonProvider) {
    this.userCacheProvider = userCacheProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserLocalDS get() {
    // Whether userCacheProvider hands back a new cache each time depends on its binding. If it is
    // backed by UserCache_Factory, every call here also makes a new UserCache.
    return newInstance(userCacheProvider.get(), gsonProvider.get());
  }

  public static UserLocalDS_Factory create(Provider<UserCache> userCacheProvider, Provider<Gson> gsonProvider) {
    return new UserLocalDS_Factory(userCacheProvider, gsonProvider);
  }

  public static UserLocalDS newInstance(UserCache userCache, Gson gson) {
    return new UserLocalDS(userCache, gson);
  }
}
