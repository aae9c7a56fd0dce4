package com.cysalor.sessionlibrary.session.millicast.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Provides the scheduler of the session's WebRTC thread through RTCModule. The class keeps the name the committed component
 * imports; the module's internal function carries this build's module name (app_googleRelease).
 */
public final class RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory implements Factory<Scheduler> {
  private final RTCModule module;

  public RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory(RTCModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideWebRTCExecutor$app_googleRelease(module);
  }

  public static RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory create(RTCModule module) {
    return new RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory(module);
  }

  public static Scheduler provideWebRTCExecutor$app_googleRelease(RTCModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebRTCExecutor$app_googleRelease());
  }
}
