/*
 * Supplies DownloadAttachment objects that pair an IDownloadManger with an AttachmentFilesManager.
 * The constructor stores the providers untouched, and they are resolved only in get(), which
 * forwards the two instances to newInstance.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager;
import com.cysalor.rxdownloadmanger.IDownloadManger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadAttachment_Factory implements Factory<DownloadAttachment> {
  private final Provider<IDownloadManger> downloadManagerProvider;

  private final Provider<AttachmentFilesManager> filesManagerProvider;

  public DownloadAttachment_Factory(Provider<IDownloadManger> downloadManagerProvider, Provider<AttachmentFilesManager> filesManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.filesManagerProvider = filesManagerProvider;
  }

  @Override
  public DownloadAttachment get() {
    // Each call builds a new DownloadAttachment. Whether its two dependencies are shared between
    // calls depends only on what the two providers return.
    return newInstance(downloadManagerProvider.get(), filesManagerProvider.get());
  }

  public static DownloadAttachment_Factory create(Provider<IDownloadManger> downloadManagerProvider, Provider<AttachmentFilesManager> filesManagerProvider) {
    return new DownloadAttachment_Factory(downloadManagerProvider, filesManagerProvider);
  }

  public static DownloadAttachment newInstance(IDownloadManger downloadManager, AttachmentFilesManager filesManager) {
    return new DownloadAttachment(downloadManager, filesManager);
  }
}
