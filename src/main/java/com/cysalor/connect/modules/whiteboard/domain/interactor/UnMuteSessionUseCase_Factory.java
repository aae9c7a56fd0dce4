/*
 * Supplies UnMuteSessionUseCase objects to Dagger from one CallRouter provider, which is held
 * unresolved and queried only inside get(), which passes the result to newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnMuteSessionUseCase_Factory implements Factory<UnMuteSessionUseCase> {
  private final Provider<CallRouter> callRouterProvider;

  public UnMuteSessionUseCase_Factory(Provider<CallRouter> callRouterProvider) {
    this.callRouterProvider = callRouterProvider;
  }

  @Override
  public UnMuteSessionUseCase get() {
    // Every call builds a new use case; whether the CallRouter is shared across them depends on
    // how its provider is bound.
    return newInstance(callRouterProvider.get());
  }

  public static UnMuteSessionUseCase_Factory create(Provider<CallRouter> callRouterProvider) {
    return new UnMuteSessionUseCase_Factory(callRouterProvider);
  }

  public static UnMuteSessionUseCase newInstance(CallRouter callRouter) {
    return new UnMuteSessionUseCase(callRouter);
  }
}
