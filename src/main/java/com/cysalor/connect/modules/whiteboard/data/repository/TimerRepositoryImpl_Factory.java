/*
 * Builds TimerRepositoryImpl over a TimerLocalDS. get takes the local source from its provider,
 * and newInstance passes it to the constructor.
 */
package com.cysalor.connect.modules.whiteboard.data.repository;

import com.cysalor.connect.modules.whiteboard.data.source.TimerLocalDS;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerRepositoryImpl_Factory implements Factory<TimerRepositoryImpl> {
  private final Provider<TimerLocalDS> localDSProvider;

  public TimerRepositoryImpl_Factory(Provider<TimerLocalDS> localDSProvider) {
    this.localDSProvider = localDSProvider;
  }

  @Override
  public TimerRepositoryImpl get() {
    // Each call yields a new repository. Whether it shares a TimerLocalDS with others depends on
    // how localDSProvider is bound.
    return newInstance(localDSProvider.get());
  }

  public static TimerRepositoryImpl_Factory create(Provider<TimerLocalDS> localDSProvider) {
    return new TimerRepositoryImpl_Factory(localDSProvider);
  }

  public static TimerRepositoryImpl newInstance(TimerLocalDS localDS) {
    return new TimerRepositoryImpl(localDS);
  }
}
