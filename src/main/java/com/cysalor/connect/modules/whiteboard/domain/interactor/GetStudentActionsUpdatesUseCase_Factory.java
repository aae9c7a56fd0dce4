/*
 * Assembles GetStudentActionsUpdatesUseCase from three other use cases and a MessengerRepository,
 * all supplied through providers. The use cases are the action getter, the mute sender and the
 * student-channel listener. Nothing is resolved in the constructor or in create. get() asks each
 * provider in turn and passes the four results to newInstance, the only place the use case
 * constructor is called. Because three of the dependencies are themselves use cases obtained from
 * providers, resolving them may construct further objects before this one is built.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStudentActionsUpdatesUseCase_Factory implements Factory<GetStudentActionsUpdatesUseCase> {
  private final Provider<GetActionUseCase> getActionUseCaseProvider;

  private final Provider<MessengerRepository> messengerRepositoryProvider;

  private final Provider<SendMuteActionUseCase> sendMuteActionUseCaseProvider;

  private final Provider<ListenToStudentChannelUseCase> listenToStudentChannelProvider;

  public GetStudentActionsUpdatesUseCase_Factory(Provider<GetActionUseCase> getActionUseCaseProvider,
      Provider<MessengerRepository> messengerRepositoryProvider,
      Provider<SendMuteActionUseCase> sendMuteActionUseCaseProvider,
      Provider<ListenToStudentChannelUseCase> listenToStudentChannelProvider) {
    this.getActionUseCaseProvider = getActionUseCaseProvider;
    this.messengerRepositoryProvider = messengerRepositoryProvider;
    this.sendMuteActionUseCaseProvider = sendMuteActionUseCaseProvider;
    this.listenToStudentChannelProvider = listenToStudentChannelProvider;
  }

  @Override
  public GetStudentActionsUpdatesUseCase get() {
    // Providers are queried in constructor order: action use case, messenger repository, mute use
    // case, then the student-channel listener. An exception from any of them stops the rest and no
    // use case is built.
    return newInstance(getActionUseCaseProvider.get(), messengerRepositoryProvider.get(), sendMuteActionUseCaseProvider.get(), listenToStudentChannelProvider.get());
  }

  public static GetStudentActionsUpdatesUseCase_Factory create(Provider<GetActionUseCase> getActionUseCaseProvider,
      Provider<MessengerRepository> messengerRepositoryProvider,
      Provider<SendMuteActionUseCase> sendMuteActionUseCaseProvider,
      Provider<ListenToStudentChannelUseCase> listenToStudentChannelProvider) {
    return new GetStudentActionsUpdatesUseCase_Factory(getActionUseCaseProvider, messengerRepositoryProvider, sendMuteActionUseCaseProvider, listenToStudentChannelProvider);
  }

  public static GetStudentActionsUpdatesUseCase newInstance(GetActionUseCase getActionUseCase,
      MessengerRepository messengerRepository,
      SendMuteActionUseCase sendMuteActionUseCase,
      ListenToStudentChannelUseCase listenToStudentChannel) {
    return new GetStudentActionsUpdatesUseCase(getActionUseCase, messengerRepository, sendMuteActionUseCase, listenToStudentChannel);
  }
}
