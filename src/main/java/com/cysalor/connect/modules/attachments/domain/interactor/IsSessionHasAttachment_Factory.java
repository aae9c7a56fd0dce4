/*
 * Supplies IsSessionHasAttachment objects built on an AttachmentsRepository. get() resolves the
 * stored provider and forwards the repository to newInstance, which calls the constructor.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsSessionHasAttachment_Factory implements Factory<IsSessionHasAttachment> {
  private final Provider<AttachmentsRepository> repositoryProvider;

  public IsSessionHasAttachment_Factory(Provider<AttachmentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsSessionHasAttachment get() {
    // The provider is resolved at call time rather than in the constructor, so the factory can
    // exist before any repository has been created.
    return newInstance(repositoryProvider.get());
  }

  public static IsSessionHasAttachment_Factory create(Provider<AttachmentsRepository> repositoryProvider) {
    return new IsSessionHasAttachment_Factory(repositoryProvider);
  }

  public static IsSessionHasAttachment newInstance(AttachmentsRepository repository) {
    return new IsSessionHasAttachment(repository);
  }
}
