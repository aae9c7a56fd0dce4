/*
 * Provides MillicastCallProvider. On each get(), the MillicastCallProvider.Companion.Factory is
 * taken from its provider and passed to ProvidersModule.provideMillicastCallProvider.
 */
package com.cysalor.connect.modules.whiteboard.di;

import com.cysalor.sessionlibrary.session.millicast.MillicastCallProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideMillicastCallProviderFactory implements Factory<MillicastCallProvider> {
  private final ProvidersModule module;

  /**
   * Supplies the builder that the module method receives. This factory never constructs the call
   * provider itself; the module method does.
   */
  private final Provider<MillicastCallProvider.Companion.Factory> factoryProvider;

  public ProvidersModule_ProvideMillicastCallProviderFactory(ProvidersModule module,
      Provider<MillicastCallProvider.Companion.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MillicastCallProvider get() {
    return provideMillicastCallProvider(module, factoryProvider.get());
  }

  public static ProvidersModule_ProvideMillicastCallProviderFactory create(ProvidersModule module,
      Provider<MillicastCallProvider.Companion.Factory> factoryProvider) {
    return new ProvidersModule_ProvideMillicastCallProviderFactory(module, factoryProvider);
  }

  public static MillicastCallProvider provideMillicastCallProvider(ProvidersModule instance,
      MillicastCallProvider.Companion.Factory factory) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers of this
    // binding never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideMillicastCallProvider(factory));
  }
}
