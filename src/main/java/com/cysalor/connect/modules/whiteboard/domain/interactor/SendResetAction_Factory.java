/*
 * Supplies SendResetAction objects built around an ActionsChannelRepository that is resolved from
 * its provider inside get().
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendResetAction_Factory implements Factory<SendResetAction> {
  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  public SendResetAction_Factory(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
  }

  @Override
  public SendResetAction get() {
    // A new action object is built per call. StartSessionUseCase takes one of these as a
    // constructor argument.
    return newInstance(actionsChannelRepositoryProvider.get());
  }

  public static SendResetAction_Factory create(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    return new SendResetAction_Factory(actionsChannelRepositoryProvider);
  }

  public static SendResetAction newInstance(ActionsChannelRepository actionsChannelRepository) {
    return new SendResetAction(actionsChannelRepository);
  }
}
