/*
 * Builds SendEducatorStatusAction objects around an ActionsChannelRepository. The repository is
 * fetched from its provider in get() and passed on through newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendEducatorStatusAction_Factory implements Factory<SendEducatorStatusAction> {
  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  public SendEducatorStatusAction_Factory(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
  }

  @Override
  public SendEducatorStatusAction get() {
    // Nothing is cached, so every call constructs a new action object around whatever repository
    // the provider returns at that moment.
    return newInstance(actionsChannelRepositoryProvider.get());
  }

  public static SendEducatorStatusAction_Factory create(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    return new SendEducatorStatusAction_Factory(actionsChannelRepositoryProvider);
  }

  public static SendEducatorStatusAction newInstance(ActionsChannelRepository actionsChannelRepository) {
    return new SendEducatorStatusAction(actionsChannelRepository);
  }
}
