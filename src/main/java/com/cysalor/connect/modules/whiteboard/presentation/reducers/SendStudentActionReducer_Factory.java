/*
 * Supplies SendStudentActionReducer objects to Dagger from one SendActionUseCase provider, which
 * get() resolves and passes through newInstance to the constructor.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers;

import com.cysalor.connect.modules.whiteboard.domain.interactor.SendActionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendStudentActionReducer_Factory implements Factory<SendStudentActionReducer> {
  private final Provider<SendActionUseCase> sendStudentActionUseCaseProvider;

  public SendStudentActionReducer_Factory(Provider<SendActionUseCase> sendStudentActionUseCaseProvider) {
    this.sendStudentActionUseCaseProvider = sendStudentActionUseCaseProvider;
  }

  @Override
  public SendStudentActionReducer get() {
    // Not cached: each call constructs a new reducer around whatever the provider returns at that
    // moment.
    return newInstance(sendStudentActionUseCaseProvider.get());
  }

  public static SendStudentActionReducer_Factory create(Provider<SendActionUseCase> sendStudentActionUseCaseProvider) {
    return new SendStudentActionReducer_Factory(sendStudentActionUseCaseProvider);
  }

  /**
   * Lets a caller that already holds a SendActionUseCase build the reducer directly, bypassing the
   * provider.
   */
  public static SendStudentActionReducer newInstance(SendActionUseCase sendStudentActionUseCase) {
    return new SendStudentActionReducer(sendStudentActionUseCase);
  }
}
