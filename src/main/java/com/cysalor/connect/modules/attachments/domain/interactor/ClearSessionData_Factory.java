/*
 * Supplies ClearSessionData objects built from an AttachmentsRepository and an
 * AttachmentFilesManager. The factory keeps only the two providers. Each get() resolves both and
 * hands them to newInstance, which calls the constructor with the same argument order.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager;
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearSessionData_Factory implements Factory<ClearSessionData> {
  private final Provider<AttachmentsRepository> repositoryProvider;

  private final Provider<AttachmentFilesManager> filesManagerProvider;

  public ClearSessionData_Factory(Provider<AttachmentsRepository> repositoryProvider, Provider<AttachmentFilesManager> filesManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.filesManagerProvider = filesManagerProvider;
  }

  @Override
  public ClearSessionData get() {
    // Java evaluates arguments left to right, so the repository is resolved before the files
    // manager. A null provider accepted by the constructor fails here with a NullPointerException,
    // not at creation.
    return newInstance(repositoryProvider.get(), filesManagerProvider.get());
  }

  public static ClearSessionData_Factory create(Provider<AttachmentsRepository> repositoryProvider, Provider<AttachmentFilesManager> filesManagerProvider) {
    return new ClearSessionData_Factory(repositoryProvider, filesManagerProvider);
  }

  public static ClearSessionData newInstance(AttachmentsRepository repository, AttachmentFilesManager filesManager) {
    return new ClearSessionData(repository, filesManager);
  }
}
