/*
 * Dagger factory for MillicastCallProvider.Companion.Factory. It combines three providers: one for
 * the caller factory, one for the MillicastService, and one for NetworkMonitoring. The caller
 * factory it consumes is itself built by MillicastCaller_Companion_Factory_Factory. Its own output
 * feeds MillicastSwitchableCallProvider_Companion_Factory_Factory, which forms a three-level chain
 * of factories.
 */
package com.cysalor.sessionlibrary.session.millicast;

import com.cysalor.sessionlibrary.session.millicast.network.MillicastService;
import com.cysalor.sessionlibrary.session.millicast.util.NetworkMonitoring;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MillicastCallProvider_Companion_Factory_Factory implements Factory<MillicastCallProvider.Companion.Factory> {
  /**
   * Despite the generic name, this supplies a MillicastCaller factory, not a call provider
   * factory.
   */
  private final Provider<MillicastCaller.Companion.Factory> factoryProvider;

  private final Provider<MillicastService> serviceProvider;

  private final Provider<NetworkMonitoring> networkMonitoringProvider;

  /**
   * Providers are stored as given; nothing is resolved until get() is called.
   */
  public MillicastCallProvider_Companion_Factory_Factory(
      Provider<MillicastCaller.Companion.Factory> factoryProvider,
      Provider<MillicastService> serviceProvider,
      Provider<NetworkMonitoring> networkMonitoringProvider) {
    this.factoryProvider = factoryProvider;
    this.serviceProvider = serviceProvider;
    this.networkMonitoringProvider = networkMonitoringProvider;
  }

  @Override
  public MillicastCallProvider.Companion.Factory get() {
    // All three providers are queried on each call, in constructor-parameter order: caller
    // factory, service, then network monitoring.
    return newInstance(factoryProvider.get(), serviceProvider.get(), networkMonitoringProvider.get());
  }

  public static MillicastCallProvider_Companion_Factory_Factory create(
      Provider<MillicastCaller.Companion.Factory> factoryProvider,
      Provider<MillicastService> serviceProvider,
      Provider<NetworkMonitoring> networkMonitoringProvider) {
    // Static wiring point, used when composing the graph from providers.
    return new MillicastCallProvider_Companion_Factory_Factory(factoryProvider, serviceProvider, networkMonitoringProvider);
  }

  public static MillicastCallProvider.Companion.Factory newInstance(
      MillicastCaller.Companion.Factory factory, MillicastService service,
      NetworkMonitoring networkMonitoring) {
    // Builds directly from ready instances, skipping all three providers.
    return new MillicastCallProvider.Companion.Factory(factory, service, networkMonitoring);
  }
}
