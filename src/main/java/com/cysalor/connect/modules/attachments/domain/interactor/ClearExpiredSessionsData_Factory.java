/*
 * Builds ClearExpiredSessionsData from an AttachmentsRepository and a ClearSessionData use case;
 * get resolves the repository first, then ClearSessionData, and passes both to newInstance.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearExpiredSessionsData_Factory implements Factory<ClearExpiredSessionsData> {
  private final Provider<AttachmentsRepository> repositoryProvider;

  /**
   * ClearSessionData is another use case of this package, resolved through its own provider, so
   * the composite use case receives a ready instance instead of building one itself.
   */
  private final Provider<ClearSessionData> clearSessionDataProvider;

  public ClearExpiredSessionsData_Factory(Provider<AttachmentsRepository> repositoryProvider, Provider<ClearSessionData> clearSessionDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clearSessionDataProvider = clearSessionDataProvider;
  }

  @Override
  public ClearExpiredSessionsData get() {
    return newInstance(repositoryProvider.get(), clearSessionDataProvider.get());
  }

  public static ClearExpiredSessionsData_Factory create(Provider<AttachmentsRepository> repositoryProvider, Provider<ClearSessionData> clearSessionDataProvider) {
    return new ClearExpiredSessionsData_Factory(repositoryProvider, clearSessionDataProvider);
  }

  public static ClearExpiredSessionsData newInstance(AttachmentsRepository repository, ClearSessionData clearSessionData) {
    // Plain constructor call, so code holding both parts can build the use case without providers.
    return new ClearExpiredSessionsData(repository, clearSessionData);
  }
}
