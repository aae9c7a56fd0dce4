/*
 * Builds SendMuteActionUseCase from an ActionsChannelRepository and a SessionsLocalDS.
 * SessionsLocalDS is the same local sessions data source type that WhiteboardRepositoryImpl
 * receives. get() resolves the actions repository first, then the data source, and passes both to
 * newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS;
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMuteActionUseCase_Factory implements Factory<SendMuteActionUseCase> {
  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  private final Provider<SessionsLocalDS> sessionsLocalDSProvider;

  public SendMuteActionUseCase_Factory(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider,
      Provider<SessionsLocalDS> sessionsLocalDSProvider) {
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
    this.sessionsLocalDSProvider = sessionsLocalDSProvider;
  }

  @Override
  public SendMuteActionUseCase get() {
    // Each call constructs a new mute-action use case. SendActionUseCase and
    // GetStudentActionsUpdatesUseCase both take one as a dependency, so whether they share an
    // instance depends on the provider's scope.
    return newInstance(actionsChannelRepositoryProvider.get(), sessionsLocalDSProvider.get());
  }

  public static SendMuteActionUseCase_Factory create(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider,
      Provider<SessionsLocalDS> sessionsLocalDSProvider) {
    return new SendMuteActionUseCase_Factory(actionsChannelRepositoryProvider, sessionsLocalDSProvider);
  }

  public static SendMuteActionUseCase newInstance(ActionsChannelRepository actionsChannelRepository,
      SessionsLocalDS sessionsLocalDS) {
    return new SendMuteActionUseCase(actionsChannelRepository, sessionsLocalDS);
  }
}
