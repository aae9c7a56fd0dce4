package com.cysalor.sessionlibrary.session.millicast.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the OkHttp client of the Millicast director and TURN calls through RTCModule. The class keeps the name the committed component
 * imports; the module's internal function carries this build's module name (app_googleRelease).
 */
public final class RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory implements Factory<OkHttpClient> {
  private final RTCModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory(RTCModule module, Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient$app_googleRelease(module, loggingProvider.get());
  }

  public static RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory create(RTCModule module, Provider<HttpLoggingInterceptor> loggingProvider) {
    return new RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory(module, loggingProvider);
  }

  public static OkHttpClient provideOkHttpClient$app_googleRelease(RTCModule instance, HttpLoggingInterceptor logging) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$app_googleRelease(logging));
  }
}
