/*
 * Builds CancelAttachmentDownload around an IDownloadManger, which its constructor takes as its
 * repository; each get creates a new use case from what the provider yields at that moment.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.rxdownloadmanger.IDownloadManger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelAttachmentDownload_Factory implements Factory<CancelAttachmentDownload> {
  /**
   * Named repositoryProvider, but it holds the IDownloadManger provider, not an attachments
   * repository.
   */
  private final Provider<IDownloadManger> repositoryProvider;

  public CancelAttachmentDownload_Factory(Provider<IDownloadManger> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelAttachmentDownload get() {
    return newInstance(repositoryProvider.get());
  }

  public static CancelAttachmentDownload_Factory create(Provider<IDownloadManger> repositoryProvider) {
    return new CancelAttachmentDownload_Factory(repositoryProvider);
  }

  public static CancelAttachmentDownload newInstance(IDownloadManger repository) {
    return new CancelAttachmentDownload(repository);
  }
}
