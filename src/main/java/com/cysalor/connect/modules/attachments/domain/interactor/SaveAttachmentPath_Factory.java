/*
 * Supplies Dagger with SaveAttachmentPath instances by resolving an AttachmentsRepository from the
 * stored provider and passing it to newInstance; create and newInstance are static entry points
 * that bypass the Factory interface.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveAttachmentPath_Factory implements Factory<SaveAttachmentPath> {
  private final Provider<AttachmentsRepository> repositoryProvider;

  public SaveAttachmentPath_Factory(Provider<AttachmentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveAttachmentPath get() {
    return newInstance(repositoryProvider.get());
  }

  public static SaveAttachmentPath_Factory create(
      Provider<AttachmentsRepository> repositoryProvider) {
    return new SaveAttachmentPath_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository, so no provider is
   * involved.
   */
  public static SaveAttachmentPath newInstance(AttachmentsRepository repository) {
    return new SaveAttachmentPath(repository);
  }
}
