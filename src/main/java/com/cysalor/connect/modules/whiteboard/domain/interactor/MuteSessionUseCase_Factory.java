/*
 * Supplies MuteSessionUseCase objects built around a CallRouter that is fetched from its provider
 * only when get() is called.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.CallRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MuteSessionUseCase_Factory implements Factory<MuteSessionUseCase> {
  private final Provider<CallRouter> callRouterProvider;

  public MuteSessionUseCase_Factory(Provider<CallRouter> callRouterProvider) {
    this.callRouterProvider = callRouterProvider;
  }

  @Override
  public MuteSessionUseCase get() {
    // A new use case is built per call, and whether calls share a router depends on the provider's
    // scope.
    return newInstance(callRouterProvider.get());
  }

  public static MuteSessionUseCase_Factory create(Provider<CallRouter> callRouterProvider) {
    return new MuteSessionUseCase_Factory(callRouterProvider);
  }

  public static MuteSessionUseCase newInstance(CallRouter callRouter) {
    return new MuteSessionUseCase(callRouter);
  }
}
