/*
 * Supplies SessionsLocalDS by resolving a Context and passing it to
 * AppModule.provideSessionsLocalDS. get() serves a component, while the static method lets a
 * caller that holds a Context build one directly.
 */
package com.cysalor.connect.core.di;

import android.content.Context;

import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSessionsLocalDSFactory implements Factory<SessionsLocalDS> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSessionsLocalDSFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each get() makes a new Context lookup and module call. Whether one SessionsLocalDS is shared
   * depends on how the holder of this factory wraps it.
   */
  @Override
  public SessionsLocalDS get() {
    return provideSessionsLocalDS(module, contextProvider.get());
  }

  public static AppModule_ProvideSessionsLocalDSFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSessionsLocalDSFactory(module, contextProvider);
  }

  public static SessionsLocalDS provideSessionsLocalDS(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionsLocalDS(context));
  }
}
