package com.cysalor.sessionlibrary.session.millicast.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the OkHttp logging interceptor through RTCModule. The class keeps the name the committed component
 * imports; the module's internal function carries this build's module name (app_googleRelease).
 */
public final class RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory implements Factory<HttpLoggingInterceptor> {
  private final RTCModule module;

  public RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory(RTCModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideOkHttpLogging$app_googleRelease(module);
  }

  public static RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory create(RTCModule module) {
    return new RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory(module);
  }

  public static HttpLoggingInterceptor provideOkHttpLogging$app_googleRelease(RTCModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpLogging$app_googleRelease());
  }
}
