/*
 * Supplies JoinGoingSession objects backed by a SessionsRepository. get() resolves the provider
 * and newInstance passes the repository to the constructor.
 */
package com.cysalor.connect.modules.sessions.domain.interactor;

import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinGoingSession_Factory implements Factory<JoinGoingSession> {
  private final Provider<SessionsRepository> repositoryProvider;

  public JoinGoingSession_Factory(Provider<SessionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JoinGoingSession get() {
    // A new instance is built per call. StartSession_Factory takes a JoinGoingSession provider,
    // which this factory can serve.
    return newInstance(repositoryProvider.get());
  }

  public static JoinGoingSession_Factory create(Provider<SessionsRepository> repositoryProvider) {
    return new JoinGoingSession_Factory(repositoryProvider);
  }

  public static JoinGoingSession newInstance(SessionsRepository repository) {
    return new JoinGoingSession(repository);
  }
}
