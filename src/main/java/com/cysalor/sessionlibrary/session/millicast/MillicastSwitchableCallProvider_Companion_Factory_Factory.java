/*
 * Dagger factory for MillicastSwitchableCallProvider.Companion.Factory. It is the top of a chain:
 * it takes the MillicastCallProvider factory, which in turn is built from a MillicastCaller
 * factory. Each get() resolves both providers and constructs a new switchable factory.
 */
package com.cysalor.sessionlibrary.session.millicast;

import com.cysalor.sessionlibrary.session.millicast.network.MillicastService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MillicastSwitchableCallProvider_Companion_Factory_Factory implements Factory<MillicastSwitchableCallProvider.Companion.Factory> {
  /**
   * Supplies the call provider factory produced by
   * MillicastCallProvider_Companion_Factory_Factory.
   */
  private final Provider<MillicastCallProvider.Companion.Factory> factoryProvider;

  /**
   * The same MillicastService type is also injected one level down into the call provider factory.
   */
  private final Provider<MillicastService> serviceProvider;

  public MillicastSwitchableCallProvider_Companion_Factory_Factory(
      Provider<MillicastCallProvider.Companion.Factory> factoryProvider,
      Provider<MillicastService> serviceProvider) {
    this.factoryProvider = factoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MillicastSwitchableCallProvider.Companion.Factory get() {
    // The call provider factory is resolved before the service, matching the constructor's
    // argument order.
    return newInstance(factoryProvider.get(), serviceProvider.get());
  }

  public static MillicastSwitchableCallProvider_Companion_Factory_Factory create(
      Provider<MillicastCallProvider.Companion.Factory> factoryProvider,
      Provider<MillicastService> serviceProvider) {
    // Static wiring point taking the two providers.
    return new MillicastSwitchableCallProvider_Companion_Factory_Factory(factoryProvider, serviceProvider);
  }

  public static MillicastSwitchableCallProvider.Companion.Factory newInstance(
      MillicastCallProvider.Companion.Factory factory, MillicastService service) {
    // Builds directly from ready instances, without going through the providers.
    return new MillicastSwitchableCallProvider.Companion.Factory(factory, service);
  }
}
