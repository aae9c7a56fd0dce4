/*
 * Dagger factory for MillicastCaller.Companion.Factory. It takes a PeerConnectionStore and a
 * Scheduler from providers on each get(). Its product is what
 * MillicastCallProvider_Companion_Factory_Factory consumes as its first dependency.
 */
package com.cysalor.sessionlibrary.session.millicast;

import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionStore;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MillicastCaller_Companion_Factory_Factory implements Factory<MillicastCaller.Companion.Factory> {
  /**
   * Source of the PeerConnectionStore handed to each new caller factory.
   */
  private final Provider<PeerConnectionStore> peerConnectionStoreProvider;

  /**
   * Supplies the RxJava Scheduler passed as the second constructor argument, stored here under the
   * name webRTCScheduler.
   */
  private final Provider<Scheduler> webRTCSchedulerProvider;

  public MillicastCaller_Companion_Factory_Factory(
      Provider<PeerConnectionStore> peerConnectionStoreProvider,
      Provider<Scheduler> webRTCSchedulerProvider) {
    this.peerConnectionStoreProvider = peerConnectionStoreProvider;
    this.webRTCSchedulerProvider = webRTCSchedulerProvider;
  }

  @Override
  public MillicastCaller.Companion.Factory get() {
    // Both providers are asked on every call, so whether the store and scheduler are shared
    // depends on their bindings.
    return newInstance(peerConnectionStoreProvider.get(), webRTCSchedulerProvider.get());
  }

  public static MillicastCaller_Companion_Factory_Factory create(
      Provider<PeerConnectionStore> peerConnectionStoreProvider,
      Provider<Scheduler> webRTCSchedulerProvider) {
    // Static wiring point taking the two providers.
    return new MillicastCaller_Companion_Factory_Factory(peerConnectionStoreProvider, webRTCSchedulerProvider);
  }

  public static MillicastCaller.Companion.Factory newInstance(
      PeerConnectionStore peerConnectionStore, Scheduler webRTCScheduler) {
    // Builds directly from given instances; no provider is involved.
    return new MillicastCaller.Companion.Factory(peerConnectionStore, webRTCScheduler);
  }
}
