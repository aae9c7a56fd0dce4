/*
 * Builds ClearFailedDownloadStatus objects from a Provider of IDownloadManger. create and the
 * constructor only store the provider. get() resolves it on every call and passes the result to
 * newInstance, which runs the constructor.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.rxdownloadmanger.IDownloadManger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearFailedDownloadStatus_Factory implements Factory<ClearFailedDownloadStatus> {
  private final Provider<IDownloadManger> repositoryProvider;

  public ClearFailedDownloadStatus_Factory(Provider<IDownloadManger> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearFailedDownloadStatus get() {
    // The provider is read only here, at call time, so each get() yields a fresh
    // ClearFailedDownloadStatus even when the provider returns a shared manager.
    return newInstance(repositoryProvider.get());
  }

  public static ClearFailedDownloadStatus_Factory create(Provider<IDownloadManger> repositoryProvider) {
    return new ClearFailedDownloadStatus_Factory(repositoryProvider);
  }

  public static ClearFailedDownloadStatus newInstance(IDownloadManger repository) {
    return new ClearFailedDownloadStatus(repository);
  }
}
