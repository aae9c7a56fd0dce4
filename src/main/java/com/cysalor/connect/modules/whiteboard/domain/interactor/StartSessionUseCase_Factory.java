/*
 * Assembles StartSessionUseCase from eight dependencies. Four are repositories (drawing,
 * whiteboard, messenger, actions channel), two are call routers, one is a reset action and one is
 * a user-connection-status use case. The constructor and create only store the eight providers.
 * get() resolves them in constructor order and passes the results to newInstance, the single call
 * site of the use case constructor. newInstance also lets callers build the use case directly from
 * ready objects.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter;
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter;
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartSessionUseCase_Factory implements Factory<StartSessionUseCase> {
  private final Provider<DrawingRepository> drawingRepositoryProvider;

  private final Provider<WhiteboardRepository> whiteboardRepositoryProvider;

  private final Provider<MessengerRepository> messengerRepositoryProvider;

  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  private final Provider<CallRouter> callRouterProvider;

  private final Provider<SendResetAction> sendResetActionProvider;

  private final Provider<SecondaryCallRouter> secondaryCallRouterProvider;

  private final Provider<GetUserConnectionStatusUseCase> getUserConnectionStatusUseCaseProvider;

  /**
   * All eight arguments are stored without checks, so a null provider surfaces only as a
   * NullPointerException when get() reaches it.
   */
  public StartSessionUseCase_Factory(Provider<DrawingRepository> drawingRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider,
      Provider<MessengerRepository> messengerRepositoryProvider,
      Provider<ActionsChannelRepository> actionsChannelRepositoryProvider,
      Provider<CallRouter> callRouterProvider,
      Provider<SendResetAction> sendResetActionProvider,
      Provider<SecondaryCallRouter> secondaryCallRouterProvider,
      Provider<GetUserConnectionStatusUseCase> getUserConnectionStatusUseCaseProvider) {
    this.drawingRepositoryProvider = drawingRepositoryProvider;
    this.whiteboardRepositoryProvider = whiteboardRepositoryProvider;
    this.messengerRepositoryProvider = messengerRepositoryProvider;
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
    this.callRouterProvider = callRouterProvider;
    this.sendResetActionProvider = sendResetActionProvider;
    this.secondaryCallRouterProvider = secondaryCallRouterProvider;
    this.getUserConnectionStatusUseCaseProvider = getUserConnectionStatusUseCaseProvider;
  }

  @Override
  public StartSessionUseCase get() {
    // Resolution order is drawing, whiteboard, messenger, actions channel, call router, reset
    // action, secondary call router, then connection status. An exception at any step stops the
    // sequence and no use case is built. Resolving the reset-action and connection-status
    // providers may construct those objects too, each around its own repository.
    return newInstance(drawingRepositoryProvider.get(), whiteboardRepositoryProvider.get(), messengerRepositoryProvider.get(), actionsChannelRepositoryProvider.get(), callRouterProvider.get(), sendResetActionProvider.get(), secondaryCallRouterProvider.get(), getUserConnectionStatusUseCaseProvider.get());
  }

  /**
   * create resolves nothing, so it can be called while dependencies are still being wired, before
   * any of them exists.
   */
  public static StartSessionUseCase_Factory create(Provider<DrawingRepository> drawingRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider,
      Provider<MessengerRepository> messengerRepositoryProvider,
      Provider<ActionsChannelRepository> actionsChannelRepositoryProvider,
      Provider<CallRouter> callRouterProvider,
      Provider<SendResetAction> sendResetActionProvider,
      Provider<SecondaryCallRouter> secondaryCallRouterProvider,
      Provider<GetUserConnectionStatusUseCase> getUserConnectionStatusUseCaseProvider) {
    return new StartSessionUseCase_Factory(drawingRepositoryProvider, whiteboardRepositoryProvider, messengerRepositoryProvider, actionsChannelRepositoryProvider, callRouterProvider, sendResetActionProvider, secondaryCallRouterProvider, getUserConnectionStatusUseCaseProvider);
  }

  /**
   * The parameter order here must match the StartSessionUseCase constructor, which receives the
   * eight objects in exactly this sequence.
   */
  public static StartSessionUseCase newInstance(DrawingRepository drawingRepository,
      WhiteboardRepository whiteboardRepository,
      MessengerRepository messengerRepository,
      ActionsChannelRepository actionsChannelRepository,
      CallRouter callRouter,
      SendResetAction sendResetAction,
      SecondaryCallRouter secondaryCallRouter,
      GetUserConnectionStatusUseCase getUserConnectionStatusUseCase) {
    return new StartSessionUseCase(drawingRepository, whiteboardRepository, messengerRepository, actionsChannelRepository, callRouter, sendResetAction, secondaryCallRouter, getUserConnectionStatusUseCase);
  }
}
