/*
 * Provides MillicastSwitchableCallProvider in the same way as the non-switchable binding. get()
 * resolves the Companion.Factory provider and hands the result to
 * ProvidersModule.provideMillicastSwitchableCallProvider, and that return value is null-checked
 * before it is returned. create() and the constructor only store the module and the provider.
 */
package com.cysalor.connect.modules.whiteboard.di;

import com.cysalor.sessionlibrary.session.millicast.MillicastSwitchableCallProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideMillicastSwitchableCallProviderFactory implements Factory<MillicastSwitchableCallProvider> {
  private final ProvidersModule module;

  private final Provider<MillicastSwitchableCallProvider.Companion.Factory> factoryProvider;

  public ProvidersModule_ProvideMillicastSwitchableCallProviderFactory(ProvidersModule module,
      Provider<MillicastSwitchableCallProvider.Companion.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MillicastSwitchableCallProvider get() {
    // This factory adds no caching, so whether repeated calls return one instance or several
    // depends entirely on the module method.
    return provideMillicastSwitchableCallProvider(module, factoryProvider.get());
  }

  public static ProvidersModule_ProvideMillicastSwitchableCallProviderFactory create(
      ProvidersModule module,
      Provider<MillicastSwitchableCallProvider.Companion.Factory> factoryProvider) {
    return new ProvidersModule_ProvideMillicastSwitchableCallProviderFactory(module, factoryProvider);
  }

  public static MillicastSwitchableCallProvider provideMillicastSwitchableCallProvider(
      ProvidersModule instance, MillicastSwitchableCallProvider.Companion.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideMillicastSwitchableCallProvider(factory));
  }
}
