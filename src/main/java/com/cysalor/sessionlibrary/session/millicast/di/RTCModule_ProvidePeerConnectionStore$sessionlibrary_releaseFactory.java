/*
 * Supplies the PeerConnectionStore by calling RTCModule with a Context and the audio-manager
 * factory, each pulled from its own provider. get() resolves both providers and forwards them to
 * the static provide method, which calls the module and rejects a null result. create() only wraps
 * the three arguments in a new factory.
 */
package com.cysalor.sessionlibrary.session.millicast.di;

import android.content.Context;

import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager;
import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the session's PeerConnectionStore through RTCModule. The class keeps the name the committed component
 * imports; the module's internal function carries this build's module name (app_googleRelease).
 */
public final class RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory implements Factory<PeerConnectionStore> {
  private final RTCModule module;

  private final Provider<Context> contextProvider;

  /**
   * Same type that RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory.get()
   * returns, so that factory can serve as this provider.
   */
  private final Provider<AppRTCAudioManager.Companion.Factory> rtcAudioManagerFactoryProvider;

  public RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory(RTCModule module, Provider<Context> contextProvider, Provider<AppRTCAudioManager.Companion.Factory> rtcAudioManagerFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rtcAudioManagerFactoryProvider = rtcAudioManagerFactoryProvider;
  }

  @Override
  public PeerConnectionStore get() {
    // Both providers are resolved on each get(), context first, before the module runs. Nothing is
    // kept here, so each call yields whatever the module returns then.
    return providePeerConnectionStore$app_googleRelease(module, contextProvider.get(), rtcAudioManagerFactoryProvider.get());
  }

  public static RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory create(RTCModule module, Provider<Context> contextProvider, Provider<AppRTCAudioManager.Companion.Factory> rtcAudioManagerFactoryProvider) {
    return new RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory(module, contextProvider, rtcAudioManagerFactoryProvider);
  }

  public static PeerConnectionStore providePeerConnectionStore$app_googleRelease(RTCModule instance, Context context, AppRTCAudioManager.Companion.Factory rtcAudioManagerFactory) {
    // A null from the module ends in an exception here rather than in the code that uses the
    // store.
    return Preconditions.checkNotNullFromProvides(instance.providePeerConnectionStore$app_googleRelease(context, rtcAudioManagerFactory));
  }
}
