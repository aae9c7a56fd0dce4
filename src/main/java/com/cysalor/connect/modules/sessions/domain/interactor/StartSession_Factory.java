/*
 * Supplies StartSession objects from a SessionsRepository and three interactors:
 * PrepareSessionAttachment, JoinGoingSession and GetSessions. The constructor stores the four
 * providers. get() resolves them in that order and newInstance hands them to the constructor by
 * position. PrepareSessionAttachment alone takes eight interactor dependencies, so a single get()
 * here can build a large graph of objects when the providers return fresh instances.
 */
package com.cysalor.connect.modules.sessions.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment;
import com.cysalor.connect.modules.sessions.domain.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartSession_Factory implements Factory<StartSession> {
  private final Provider<SessionsRepository> repositoryProvider;

  private final Provider<PrepareSessionAttachment> prepareSessionAttachmentProvider;

  private final Provider<JoinGoingSession> joinGoingSessionProvider;

  private final Provider<GetSessions> getSessionsProvider;

  public StartSession_Factory(Provider<SessionsRepository> repositoryProvider, Provider<PrepareSessionAttachment> prepareSessionAttachmentProvider, Provider<JoinGoingSession> joinGoingSessionProvider, Provider<GetSessions> getSessionsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.prepareSessionAttachmentProvider = prepareSessionAttachmentProvider;
    this.joinGoingSessionProvider = joinGoingSessionProvider;
    this.getSessionsProvider = getSessionsProvider;
  }

  @Override
  public StartSession get() {
    // Providers are read left to right. JoinGoingSession and GetSessions each carry their own
    // SessionsRepository, which is the same object as the first argument only if the repository
    // provider returns a shared instance.
    return newInstance(repositoryProvider.get(), prepareSessionAttachmentProvider.get(), joinGoingSessionProvider.get(), getSessionsProvider.get());
  }

  public static StartSession_Factory create(Provider<SessionsRepository> repositoryProvider, Provider<PrepareSessionAttachment> prepareSessionAttachmentProvider, Provider<JoinGoingSession> joinGoingSessionProvider, Provider<GetSessions> getSessionsProvider) {
    return new StartSession_Factory(repositoryProvider, prepareSessionAttachmentProvider, joinGoingSessionProvider, getSessionsProvider);
  }

  public static StartSession newInstance(SessionsRepository repository, PrepareSessionAttachment prepareSessionAttachment, JoinGoingSession joinGoingSession, GetSessions getSessions) {
    return new StartSession(repository, prepareSessionAttachment, joinGoingSession, getSessions);
  }
}
