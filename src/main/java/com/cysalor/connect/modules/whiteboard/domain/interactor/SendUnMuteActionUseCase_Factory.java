/*
 * Produces SendUnMuteActionUseCase instances backed by an ActionsChannelRepository, resolved
 * lazily in get() and passed to newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendUnMuteActionUseCase_Factory implements Factory<SendUnMuteActionUseCase> {
  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  public SendUnMuteActionUseCase_Factory(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
  }

  @Override
  public SendUnMuteActionUseCase get() {
    // Unlike the mute counterpart, no SessionsLocalDS is needed here. Each call builds a fresh use
    // case.
    return newInstance(actionsChannelRepositoryProvider.get());
  }

  public static SendUnMuteActionUseCase_Factory create(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    return new SendUnMuteActionUseCase_Factory(actionsChannelRepositoryProvider);
  }

  public static SendUnMuteActionUseCase newInstance(ActionsChannelRepository actionsChannelRepository) {
    return new SendUnMuteActionUseCase(actionsChannelRepository);
  }
}
