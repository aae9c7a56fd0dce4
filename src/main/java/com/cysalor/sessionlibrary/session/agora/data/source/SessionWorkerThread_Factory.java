/*
 * Dagger factory that creates a SessionWorkerThread from an Android Context. The context is
 * fetched from its provider each time get() runs.
 */
package com.cysalor.sessionlibrary.session.agora.data.source;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionWorkerThread_Factory implements Factory<SessionWorkerThread> {
  private final Provider<Context> contextProvider;

  public SessionWorkerThread_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionWorkerThread get() {
    // Each call constructs a separate SessionWorkerThread; this factory keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static SessionWorkerThread_Factory create(Provider<Context> contextProvider) {
    return new SessionWorkerThread_Factory(contextProvider);
  }

  /**
   * Builds directly from a given context, bypassing the provider.
   */
  public static SessionWorkerThread newInstance(Context context) {
    return new SessionWorkerThread(context);
  }
}
