/*
 * Supplies the IDownloadManger by combining a Context and a SerialDownloader, each resolved from
 * its own provider, in AppModule.provideDownloadManager. The factory only chains the two lookups
 * and the module call.
 */
package com.cysalor.connect.core.di;

import android.content.Context;

import com.cysalor.rxdownloadmanger.IDownloadManger;
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloadManagerFactory implements Factory<IDownloadManger> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SerialDownloader> downloaderProvider;

  public AppModule_ProvideDownloadManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<SerialDownloader> downloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloaderProvider = downloaderProvider;
  }

  /**
   * Java evaluates arguments left to right, so the Context is fetched before the SerialDownloader,
   * and both are resolved again on each call.
   */
  @Override
  public IDownloadManger get() {
    return provideDownloadManager(module, contextProvider.get(), downloaderProvider.get());
  }

  public static AppModule_ProvideDownloadManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<SerialDownloader> downloaderProvider) {
    return new AppModule_ProvideDownloadManagerFactory(module, contextProvider, downloaderProvider);
  }

  public static IDownloadManger provideDownloadManager(AppModule instance, Context context,
      SerialDownloader downloader) {
    // A null from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManager(context, downloader));
  }
}
