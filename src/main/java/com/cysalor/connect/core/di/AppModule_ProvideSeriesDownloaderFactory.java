/*
 * Supplies the SerialDownloader by passing a Context to AppModule.provideSeriesDownloader.
 * SerialDownloader is the same type the download manager factory in this package takes from a
 * provider.
 */
package com.cysalor.connect.core.di;

import android.content.Context;

import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSeriesDownloaderFactory implements Factory<SerialDownloader> {
  private final AppModule module;

  /**
   * Although named applicationProvider, this field is typed as a Provider<Context>, so any Context
   * binding satisfies it.
   */
  private final Provider<Context> applicationProvider;

  public AppModule_ProvideSeriesDownloaderFactory(AppModule module,
      Provider<Context> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call makes one Context lookup and one module call, with no caching here.
   */
  @Override
  public SerialDownloader get() {
    return provideSeriesDownloader(module, applicationProvider.get());
  }

  public static AppModule_ProvideSeriesDownloaderFactory create(AppModule module,
      Provider<Context> applicationProvider) {
    return new AppModule_ProvideSeriesDownloaderFactory(module, applicationProvider);
  }

  public static SerialDownloader provideSeriesDownloader(AppModule instance, Context application) {
    return Preconditions.checkNotNullFromProvides(instance.provideSeriesDownloader(application));
  }
}
