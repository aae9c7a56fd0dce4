/*
 * Wraps RTCModule's audio-manager factory as a Dagger Factory. get() takes a Context from its
 * provider on each call and passes it, with the held module, to the static provide method. That
 * method calls the module and rejects a null result. create() and the static method let callers
 * build the factory, or reach the module, without wiring one by hand.
 */
package com.cysalor.sessionlibrary.session.millicast.di;

import android.content.Context;

import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the audio manager factory through RTCModule. The class keeps the name the committed component
 * imports; the module's internal function carries this build's module name (app_googleRelease).
 */
public final class RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory implements Factory<AppRTCAudioManager.Companion.Factory> {
  private final RTCModule module;

  private final Provider<Context> contextProvider;

  public RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory(RTCModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRTCAudioManager.Companion.Factory get() {
    // The Context is requested again on every get(), and nothing is cached here.
    return provideAppRTCAudioManager$app_googleRelease(module, contextProvider.get());
  }

  public static RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory create(RTCModule module, Provider<Context> contextProvider) {
    return new RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory(module, contextProvider);
  }

  public static AppRTCAudioManager.Companion.Factory provideAppRTCAudioManager$app_googleRelease(RTCModule instance, Context context) {
    // Dagger's checkNotNullFromProvides throws if the module returns null, so a null never reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRTCAudioManager$app_googleRelease(context));
  }
}
