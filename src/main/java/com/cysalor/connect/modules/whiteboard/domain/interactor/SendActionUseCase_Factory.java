/*
 * Builds SendActionUseCase from a mute-action use case and an un-mute-action use case, both
 * obtained through providers rather than from repositories. get() resolves the mute provider
 * first, then the un-mute one, and passes them to newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendActionUseCase_Factory implements Factory<SendActionUseCase> {
  private final Provider<SendMuteActionUseCase> sendMuteActionUseCaseProvider;

  private final Provider<SendUnMuteActionUseCase> sendUnMuteActionUseCaseProvider;

  public SendActionUseCase_Factory(Provider<SendMuteActionUseCase> sendMuteActionUseCaseProvider,
      Provider<SendUnMuteActionUseCase> sendUnMuteActionUseCaseProvider) {
    this.sendMuteActionUseCaseProvider = sendMuteActionUseCaseProvider;
    this.sendUnMuteActionUseCaseProvider = sendUnMuteActionUseCaseProvider;
  }

  @Override
  public SendActionUseCase get() {
    // Resolving these providers may construct the nested use cases as well, unless the providers
    // hand back existing objects. A failure in the first provider leaves the second unresolved.
    return newInstance(sendMuteActionUseCaseProvider.get(), sendUnMuteActionUseCaseProvider.get());
  }

  public static SendActionUseCase_Factory create(Provider<SendMuteActionUseCase> sendMuteActionUseCaseProvider,
      Provider<SendUnMuteActionUseCase> sendUnMuteActionUseCaseProvider) {
    return new SendActionUseCase_Factory(sendMuteActionUseCaseProvider, sendUnMuteActionUseCaseProvider);
  }

  public static SendActionUseCase newInstance(SendMuteActionUseCase sendMuteActionUseCase,
      SendUnMuteActionUseCase sendUnMuteActionUseCase) {
    return new SendActionUseCase(sendMuteActionUseCase, sendUnMuteActionUseCase);
  }
}
