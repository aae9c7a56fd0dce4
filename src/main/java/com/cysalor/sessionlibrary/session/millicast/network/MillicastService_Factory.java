/*
 * Dagger Factory whose get() resolves an OkHttpClient from its provider and passes it to
 * newInstance, which constructs a new MillicastService on every call. create() just wraps the
 * provider.
 */
package com.cysalor.sessionlibrary.session.millicast.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a MillicastService from the provided OkHttpClient.
 */
public final class MillicastService_Factory implements Factory<MillicastService> {
  private final Provider<OkHttpClient> clientProvider;

  public MillicastService_Factory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MillicastService get() {
    return newInstance(clientProvider.get());
  }

  public static MillicastService_Factory create(Provider<OkHttpClient> clientProvider) {
    return new MillicastService_Factory(clientProvider);
  }

  /**
   * Plain constructor call with no null check, unlike the RTCModule provide methods.
   */
  public static MillicastService newInstance(OkHttpClient client) {
    return new MillicastService(client);
  }
}
