/*
 * Builds ListenToStudentChannelUseCase from a SecondaryCallRouter and a SendFailureActionUseCase.
 * The constructor and create keep both providers unresolved. get() fetches the router and then the
 * failure-action use case and hands them to newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenToStudentChannelUseCase_Factory implements Factory<ListenToStudentChannelUseCase> {
  private final Provider<SecondaryCallRouter> callRouterProvider;

  private final Provider<SendFailureActionUseCase> sendFailureActionUseCaseProvider;

  public ListenToStudentChannelUseCase_Factory(Provider<SecondaryCallRouter> callRouterProvider,
      Provider<SendFailureActionUseCase> sendFailureActionUseCaseProvider) {
    this.callRouterProvider = callRouterProvider;
    this.sendFailureActionUseCaseProvider = sendFailureActionUseCaseProvider;
  }

  @Override
  public ListenToStudentChannelUseCase get() {
    // Each call yields a fresh listener use case. If the router provider throws, the
    // failure-action provider is not consulted and nothing is built.
    return newInstance(callRouterProvider.get(), sendFailureActionUseCaseProvider.get());
  }

  public static ListenToStudentChannelUseCase_Factory create(Provider<SecondaryCallRouter> callRouterProvider,
      Provider<SendFailureActionUseCase> sendFailureActionUseCaseProvider) {
    return new ListenToStudentChannelUseCase_Factory(callRouterProvider, sendFailureActionUseCaseProvider);
  }

  public static ListenToStudentChannelUseCase newInstance(SecondaryCallRouter callRouter,
      SendFailureActionUseCase sendFailureActionUseCase) {
    return new ListenToStudentChannelUseCase(callRouter, sendFailureActionUseCase);
  }
}
