/*
 * Produces SendFailureActionUseCase instances backed by an ActionsChannelRepository that is
 * resolved lazily in get().
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendFailureActionUseCase_Factory implements Factory<SendFailureActionUseCase> {
  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  public SendFailureActionUseCase_Factory(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
  }

  @Override
  public SendFailureActionUseCase get() {
    // A new use case is built per call. ListenToStudentChannelUseCase takes one of these as a
    // constructor argument, so that listener cannot be built without it.
    return newInstance(actionsChannelRepositoryProvider.get());
  }

  public static SendFailureActionUseCase_Factory create(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    return new SendFailureActionUseCase_Factory(actionsChannelRepositoryProvider);
  }

  public static SendFailureActionUseCase newInstance(ActionsChannelRepository actionsChannelRepository) {
    return new SendFailureActionUseCase(actionsChannelRepository);
  }
}
