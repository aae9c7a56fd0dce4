/*
 * Supplies GetSessions objects from a SessionsRepository plus two interactors from the attachments
 * package, SaveAttachmentIDS and ClearExpiredSessionsData. get() resolves the three providers in
 * that order and newInstance passes them to the constructor. The factory keeps no other state.
 */
package com.cysalor.connect.modules.sessions.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.interactor.ClearExpiredSessionsData;
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS;
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessions_Factory implements Factory<GetSessions> {
  private final Provider<SessionsRepository> repositoryProvider;

  /**
   * This provider and the next one reach into the attachments package, so a GetSessions cannot be
   * built unless those two interactors are also provided.
   */
  private final Provider<SaveAttachmentIDS> saveAttachmentIDSProvider;

  private final Provider<ClearExpiredSessionsData> clearExpiredSessionsDataProvider;

  public GetSessions_Factory(Provider<SessionsRepository> repositoryProvider, Provider<SaveAttachmentIDS> saveAttachmentIDSProvider, Provider<ClearExpiredSessionsData> clearExpiredSessionsDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.saveAttachmentIDSProvider = saveAttachmentIDSProvider;
    this.clearExpiredSessionsDataProvider = clearExpiredSessionsDataProvider;
  }

  @Override
  public GetSessions get() {
    // A new GetSessions is built per call. StartSession_Factory and
    // GetSessionsWithPaymentStateUseCase_Factory each take a GetSessions provider too, so whether
    // they share one instance depends on how that provider is bound.
    return newInstance(repositoryProvider.get(), saveAttachmentIDSProvider.get(), clearExpiredSessionsDataProvider.get());
  }

  public static GetSessions_Factory create(Provider<SessionsRepository> repositoryProvider, Provider<SaveAttachmentIDS> saveAttachmentIDSProvider, Provider<ClearExpiredSessionsData> clearExpiredSessionsDataProvider) {
    return new GetSessions_Factory(repositoryProvider, saveAttachmentIDSProvider, clearExpiredSessionsDataProvider);
  }

  public static GetSessions newInstance(SessionsRepository repository, SaveAttachmentIDS saveAttachmentIDS, ClearExpiredSessionsData clearExpiredSessionsData) {
    return new GetSessions(repository, saveAttachmentIDS, clearExpiredSessionsData);
  }
}
