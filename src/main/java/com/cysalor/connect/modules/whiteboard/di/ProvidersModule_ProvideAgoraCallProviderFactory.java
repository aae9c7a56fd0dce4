/*
 * Provides AgoraCallProvider by delegating to ProvidersModule.provideAgoraCallProvider, using a
 * Context taken from the injected provider on each get(). The static provideAgoraCallProvider
 * wraps the module's result in a null check. If the module method returns null, injection fails at
 * that point instead of passing null on.
 */
package com.cysalor.connect.modules.whiteboard.di;

import android.content.Context;

import com.cysalor.sessionlibrary.session.agora.AgoraCallProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAgoraCallProviderFactory implements Factory<AgoraCallProvider> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideAgoraCallProviderFactory(ProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AgoraCallProvider get() {
    // The Context is resolved only when get() runs, not when the factory is created.
    return provideAgoraCallProvider(module, contextProvider.get());
  }

  public static ProvidersModule_ProvideAgoraCallProviderFactory create(ProvidersModule module,
      Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideAgoraCallProviderFactory(module, contextProvider);
  }

  public static AgoraCallProvider provideAgoraCallProvider(ProvidersModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgoraCallProvider(context));
  }
}
