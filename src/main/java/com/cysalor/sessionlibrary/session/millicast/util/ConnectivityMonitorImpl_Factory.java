/*
 * Dagger Factory whose get() resolves a Context from its provider and hands it to newInstance.
 * Every call therefore constructs a separate ConnectivityMonitorImpl. create() only wraps the
 * provider.
 */
package com.cysalor.sessionlibrary.session.millicast.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ConnectivityMonitorImpl from the provided Context.
 */
public final class ConnectivityMonitorImpl_Factory implements Factory<ConnectivityMonitorImpl> {
  private final Provider<Context> contextProvider;

  public ConnectivityMonitorImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityMonitorImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityMonitorImpl_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityMonitorImpl_Factory(contextProvider);
  }

  public static ConnectivityMonitorImpl newInstance(Context context) {
    // Direct constructor call, so a caller holding a Context can build a monitor without a
    // provider.
    return new ConnectivityMonitorImpl(context);
  }
}
