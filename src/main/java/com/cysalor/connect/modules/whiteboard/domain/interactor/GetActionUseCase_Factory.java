/*
 * Supplies GetActionUseCase to Dagger. On each get() the actions-channel repository provider is
 * resolved and the repository is passed to the constructor through newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActionUseCase_Factory implements Factory<GetActionUseCase> {
  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  public GetActionUseCase_Factory(
      Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
  }

  @Override
  public GetActionUseCase get() {
    // A new use case is built on each call. Whether it shares a repository with other consumers
    // depends on how that repository binding is scoped.
    return newInstance(actionsChannelRepositoryProvider.get());
  }

  public static GetActionUseCase_Factory create(
      Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    return new GetActionUseCase_Factory(actionsChannelRepositoryProvider);
  }

  public static GetActionUseCase newInstance(
      ActionsChannelRepository actionsChannelRepository) {
    return new GetActionUseCase(actionsChannelRepository);
  }
}
