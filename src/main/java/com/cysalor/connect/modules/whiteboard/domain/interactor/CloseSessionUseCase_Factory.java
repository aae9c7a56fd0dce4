/*
 * Supplies CloseSessionUseCase to Dagger from five dependencies: a call router, a messenger
 * repository, an actions-channel repository, a whiteboard repository and a secondary call router.
 * The constructor and create() only store providers. get() resolves all five in that fixed order
 * and forwards them positionally to the use case constructor through newInstance. newInstance also
 * lets code build the use case from values that are already resolved.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter;
import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter;
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloseSessionUseCase_Factory implements Factory<CloseSessionUseCase> {
  /**
   * Each provider stays unresolved until get(), so building the factory does not construct any
   * repository or router.
   */
  private final Provider<CallRouter> callRouterProvider;

  private final Provider<MessengerRepository> messengerRepositoryProvider;

  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  private final Provider<WhiteboardRepository> whiteboardRepositoryProvider;

  private final Provider<SecondaryCallRouter> secondaryCallRouterProvider;

  /**
   * The argument order here must match create() and the field assignments. The two router
   * parameters fill different roles and are told apart only by their types, CallRouter and
   * SecondaryCallRouter.
   */
  public CloseSessionUseCase_Factory(Provider<CallRouter> callRouterProvider,
      Provider<MessengerRepository> messengerRepositoryProvider,
      Provider<ActionsChannelRepository> actionsChannelRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider,
      Provider<SecondaryCallRouter> secondaryCallRouterProvider) {
    this.callRouterProvider = callRouterProvider;
    this.messengerRepositoryProvider = messengerRepositoryProvider;
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
    this.whiteboardRepositoryProvider = whiteboardRepositoryProvider;
    this.secondaryCallRouterProvider = secondaryCallRouterProvider;
  }

  @Override
  public CloseSessionUseCase get() {
    // All five providers are resolved on every call, so each call produces a separate
    // CloseSessionUseCase.
    return newInstance(callRouterProvider.get(), messengerRepositoryProvider.get(), actionsChannelRepositoryProvider.get(), whiteboardRepositoryProvider.get(), secondaryCallRouterProvider.get());
  }

  public static CloseSessionUseCase_Factory create(Provider<CallRouter> callRouterProvider,
      Provider<MessengerRepository> messengerRepositoryProvider,
      Provider<ActionsChannelRepository> actionsChannelRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider,
      Provider<SecondaryCallRouter> secondaryCallRouterProvider) {
    return new CloseSessionUseCase_Factory(callRouterProvider, messengerRepositoryProvider, actionsChannelRepositoryProvider, whiteboardRepositoryProvider, secondaryCallRouterProvider);
  }

  /**
   * The parameter order matches the use case constructor: the primary router comes first and the
   * secondary router last.
   */
  public static CloseSessionUseCase newInstance(CallRouter callRouter,
      MessengerRepository messengerRepository,
      ActionsChannelRepository actionsChannelRepository,
      WhiteboardRepository whiteboardRepository, SecondaryCallRouter secondaryCallRouter) {
    return new CloseSessionUseCase(callRouter, messengerRepository, actionsChannelRepository, whiteboardRepository, secondaryCallRouter);
  }
}
