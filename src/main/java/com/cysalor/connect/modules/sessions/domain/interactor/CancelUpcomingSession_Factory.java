/*
 * Supplies CancelUpcomingSession objects backed by a SessionsRepository. get() resolves the stored
 * provider and newInstance passes the repository to the constructor.
 */
package com.cysalor.connect.modules.sessions.domain.interactor;

import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelUpcomingSession_Factory implements Factory<CancelUpcomingSession> {
  private final Provider<SessionsRepository> repositoryProvider;

  public CancelUpcomingSession_Factory(Provider<SessionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelUpcomingSession get() {
    // The provider is read on each call, so each CancelUpcomingSession gets whatever repository
    // the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static CancelUpcomingSession_Factory create(Provider<SessionsRepository> repositoryProvider) {
    return new CancelUpcomingSession_Factory(repositoryProvider);
  }

  public static CancelUpcomingSession newInstance(SessionsRepository repository) {
    return new CancelUpcomingSession(repository);
  }
}
