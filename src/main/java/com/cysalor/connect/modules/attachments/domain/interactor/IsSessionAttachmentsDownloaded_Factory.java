/*
 * Supplies IsSessionAttachmentsDownloaded objects from a Provider of AttachmentsRepository. The
 * constructor stores the provider, get() resolves it, and newInstance calls the constructor with
 * the repository.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsSessionAttachmentsDownloaded_Factory implements Factory<IsSessionAttachmentsDownloaded> {
  private final Provider<AttachmentsRepository> repositoryProvider;

  public IsSessionAttachmentsDownloaded_Factory(Provider<AttachmentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsSessionAttachmentsDownloaded get() {
    // No instance is cached here: two get() calls give two distinct IsSessionAttachmentsDownloaded
    // objects.
    return newInstance(repositoryProvider.get());
  }

  public static IsSessionAttachmentsDownloaded_Factory create(Provider<AttachmentsRepository> repositoryProvider) {
    return new IsSessionAttachmentsDownloaded_Factory(repositoryProvider);
  }

  public static IsSessionAttachmentsDownloaded newInstance(AttachmentsRepository repository) {
    return new IsSessionAttachmentsDownloaded(repository);
  }
}
