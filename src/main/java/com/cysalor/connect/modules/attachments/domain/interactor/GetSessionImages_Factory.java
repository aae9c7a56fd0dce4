/*
 * Supplies GetSessionImages objects that depend on an AttachmentFilesManager, an
 * AttachmentsRepository and an IsSessionHasAttachment use case. The constructor keeps the three
 * providers. get() resolves them in that order and passes them to newInstance, which calls the
 * constructor in the same order. IsSessionHasAttachment arrives already built through its own
 * provider, so this factory never sees the repository that object was made with.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager;
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionImages_Factory implements Factory<GetSessionImages> {
  private final Provider<AttachmentFilesManager> filesManagerProvider;

  private final Provider<AttachmentsRepository> attachmentsRepositoryProvider;

  private final Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider;

  public GetSessionImages_Factory(Provider<AttachmentFilesManager> filesManagerProvider, Provider<AttachmentsRepository> attachmentsRepositoryProvider, Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider) {
    this.filesManagerProvider = filesManagerProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.isSessionHasAttachmentProvider = isSessionHasAttachmentProvider;
  }

  @Override
  public GetSessionImages get() {
    // The three providers are resolved left to right. If one throws, construction stops before the
    // later ones are read.
    return newInstance(filesManagerProvider.get(), attachmentsRepositoryProvider.get(), isSessionHasAttachmentProvider.get());
  }

  public static GetSessionImages_Factory create(Provider<AttachmentFilesManager> filesManagerProvider, Provider<AttachmentsRepository> attachmentsRepositoryProvider, Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider) {
    return new GetSessionImages_Factory(filesManagerProvider, attachmentsRepositoryProvider, isSessionHasAttachmentProvider);
  }

  public static GetSessionImages newInstance(AttachmentFilesManager filesManager, AttachmentsRepository attachmentsRepository, IsSessionHasAttachment isSessionHasAttachment) {
    return new GetSessionImages(filesManager, attachmentsRepository, isSessionHasAttachment);
  }
}
