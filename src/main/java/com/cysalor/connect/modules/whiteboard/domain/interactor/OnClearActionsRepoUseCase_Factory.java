/*
 * Produces OnClearActionsRepoUseCase instances backed by an ActionsChannelRepository. The
 * repository is resolved from its provider in get() and passed to newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnClearActionsRepoUseCase_Factory implements Factory<OnClearActionsRepoUseCase> {
  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  public OnClearActionsRepoUseCase_Factory(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
  }

  @Override
  public OnClearActionsRepoUseCase get() {
    // The same repository type feeds several other action use cases built here. Whether they all
    // see one shared instance is decided by the provider, not by this factory.
    return newInstance(actionsChannelRepositoryProvider.get());
  }

  public static OnClearActionsRepoUseCase_Factory create(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    return new OnClearActionsRepoUseCase_Factory(actionsChannelRepositoryProvider);
  }

  public static OnClearActionsRepoUseCase newInstance(ActionsChannelRepository actionsChannelRepository) {
    return new OnClearActionsRepoUseCase(actionsChannelRepository);
  }
}
