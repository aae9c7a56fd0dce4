/*
 * Supplies ObserveAttachmentDownload objects from a Provider of IDownloadManger. get() resolves
 * the provider and newInstance runs the constructor.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.rxdownloadmanger.IDownloadManger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveAttachmentDownload_Factory implements Factory<ObserveAttachmentDownload> {
  /**
   * Named repositoryProvider, but it provides the IDownloadManger that ObserveAttachmentDownload
   * is constructed with.
   */
  private final Provider<IDownloadManger> repositoryProvider;

  public ObserveAttachmentDownload_Factory(Provider<IDownloadManger> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObserveAttachmentDownload get() {
    // A new ObserveAttachmentDownload is built per call.
    return newInstance(repositoryProvider.get());
  }

  public static ObserveAttachmentDownload_Factory create(Provider<IDownloadManger> repositoryProvider) {
    return new ObserveAttachmentDownload_Factory(repositoryProvider);
  }

  public static ObserveAttachmentDownload newInstance(IDownloadManger repository) {
    return new ObserveAttachmentDownload(repository);
  }
}
