/*
 * Supplies ExtractAttachmentFiles objects from a Provider of AttachmentFilesManager. get()
 * resolves the provider and newInstance runs the constructor.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtractAttachmentFiles_Factory implements Factory<ExtractAttachmentFiles> {
  /**
   * Despite its name, this provider yields the AttachmentFilesManager, not an
   * AttachmentsRepository.
   */
  private final Provider<AttachmentFilesManager> repositoryProvider;

  public ExtractAttachmentFiles_Factory(Provider<AttachmentFilesManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExtractAttachmentFiles get() {
    // The manager is resolved per call, so the factory holds no manager of its own.
    return newInstance(repositoryProvider.get());
  }

  public static ExtractAttachmentFiles_Factory create(Provider<AttachmentFilesManager> repositoryProvider) {
    return new ExtractAttachmentFiles_Factory(repositoryProvider);
  }

  public static ExtractAttachmentFiles newInstance(AttachmentFilesManager repository) {
    return new ExtractAttachmentFiles(repository);
  }
}
