/*
 * Builds a WhiteboardRepositoryImpl from four injected dependencies: a user repository, a local
 * sessions data source, a chat login and a leave-session data source. The constructor only stores
 * the four providers, and nothing is resolved until get() runs. get() asks each provider for a
 * value and hands the results to the static newInstance, the single place that calls the
 * repository constructor. create is the static entry point that wraps the providers, and
 * newInstance can be called directly with ready-made objects.
 */
package com.cysalor.connect.modules.whiteboard.data.repository;

import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;
import com.cysalor.connect.modules.whiteboard.data.source.LeaveSessionDS;
import com.cysalor.sessionlibrary.message.data.source.ChatLogin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhiteboardRepositoryImpl_Factory implements Factory<WhiteboardRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionsLocalDS> sessionsLocalDSProvider;

  private final Provider<ChatLogin> loginChatProvider;

  private final Provider<LeaveSessionDS> leaveSessionDSProvider;

  public WhiteboardRepositoryImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SessionsLocalDS> sessionsLocalDSProvider,
      Provider<ChatLogin> loginChatProvider,
      Provider<LeaveSessionDS> leaveSessionDSProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionsLocalDSProvider = sessionsLocalDSProvider;
    this.loginChatProvider = loginChatProvider;
    this.leaveSessionDSProvider = leaveSessionDSProvider;
  }

  @Override
  public WhiteboardRepositoryImpl get() {
    // Providers are queried left to right on every call, so each get() builds a fresh repository
    // unless a provider itself returns a shared object. If one provider throws, the later ones are
    // not called and no repository is built.
    return newInstance(userRepositoryProvider.get(), sessionsLocalDSProvider.get(), loginChatProvider.get(), leaveSessionDSProvider.get());
  }

  public static WhiteboardRepositoryImpl_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SessionsLocalDS> sessionsLocalDSProvider,
      Provider<ChatLogin> loginChatProvider,
      Provider<LeaveSessionDS> leaveSessionDSProvider) {
    return new WhiteboardRepositoryImpl_Factory(userRepositoryProvider, sessionsLocalDSProvider, loginChatProvider, leaveSessionDSProvider);
  }

  public static WhiteboardRepositoryImpl newInstance(UserRepository userRepository,
      SessionsLocalDS sessionsLocalDS,
      ChatLogin loginChat,
      LeaveSessionDS leaveSessionDS) {
    return new WhiteboardRepositoryImpl(userRepository, sessionsLocalDS, loginChat, leaveSessionDS);
  }
}
