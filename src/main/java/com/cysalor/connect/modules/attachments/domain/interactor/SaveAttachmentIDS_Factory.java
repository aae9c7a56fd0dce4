/*
 * Supplies Dagger with SaveAttachmentIDS instances: get asks the stored provider for an
 * AttachmentsRepository and passes it to newInstance, which constructs a new object on every call.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveAttachmentIDS_Factory implements Factory<SaveAttachmentIDS> {
  private final Provider<AttachmentsRepository> repositoryProvider;

  public SaveAttachmentIDS_Factory(Provider<AttachmentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveAttachmentIDS get() {
    // The provider is queried on each call, so whether instances share one repository depends on
    // how that provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static SaveAttachmentIDS_Factory create(
      Provider<AttachmentsRepository> repositoryProvider) {
    return new SaveAttachmentIDS_Factory(repositoryProvider);
  }

  public static SaveAttachmentIDS newInstance(AttachmentsRepository repository) {
    return new SaveAttachmentIDS(repository);
  }
}
