/*
 * Dagger Factory that asks its provider for a ConnectivityMonitorImpl on each get() and wraps it
 * in a new NetworkMonitoring through newInstance. create() just stores the provider.
 */
package com.cysalor.sessionlibrary.session.millicast.util;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NetworkMonitoring over the provided ConnectivityMonitorImpl.
 */
public final class NetworkMonitoring_Factory implements Factory<NetworkMonitoring> {
  private final Provider<ConnectivityMonitorImpl> connectivityMonitorProvider;

  public NetworkMonitoring_Factory(Provider<ConnectivityMonitorImpl> connectivityMonitorProvider) {
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  @Override
  public NetworkMonitoring get() {
    // ConnectivityMonitorImpl_Factory has the matching type. Chained to it, each NetworkMonitoring
    // gets a monitor of its own unless the provider is scoped.
    return newInstance(connectivityMonitorProvider.get());
  }

  public static NetworkMonitoring_Factory create(
      Provider<ConnectivityMonitorImpl> connectivityMonitorProvider) {
    return new NetworkMonitoring_Factory(connectivityMonitorProvider);
  }

  public static NetworkMonitoring newInstance(ConnectivityMonitorImpl connectivityMonitor) {
    return new NetworkMonitoring(connectivityMonitor);
  }
}
