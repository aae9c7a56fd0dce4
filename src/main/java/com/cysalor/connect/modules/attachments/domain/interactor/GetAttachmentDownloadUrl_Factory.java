/*
 * Supplies GetAttachmentDownloadUrl objects backed by an AttachmentsRepository. create and the
 * constructor only store the provider. get() resolves it and passes the repository to newInstance,
 * which calls the constructor.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAttachmentDownloadUrl_Factory implements Factory<GetAttachmentDownloadUrl> {
  private final Provider<AttachmentsRepository> repositoryProvider;

  public GetAttachmentDownloadUrl_Factory(Provider<AttachmentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAttachmentDownloadUrl get() {
    // Every call constructs a separate GetAttachmentDownloadUrl, even when the provider returns
    // the same repository each time.
    return newInstance(repositoryProvider.get());
  }

  public static GetAttachmentDownloadUrl_Factory create(Provider<AttachmentsRepository> repositoryProvider) {
    return new GetAttachmentDownloadUrl_Factory(repositoryProvider);
  }

  public static GetAttachmentDownloadUrl newInstance(AttachmentsRepository repository) {
    return new GetAttachmentDownloadUrl(repository);
  }
}
