/*
 * Builds SplashViewModel from a login-status use case and a logging use case. get pulls one value
 * from each provider, in that order, and hands both to newInstance, which calls the constructor.
 * create and the constructor only store the providers.
 */
package com.cysalor.connect.modules.splash.presentation.viewmodel;

import com.cysalor.connect.modules.usermanagement.domain.interactor.IsUserLoggedInUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SplashViewModel on every get(); the view model factory keeps it per screen.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<IsUserLoggedInUseCase> isLoggedInUseCaseProvider;

  private final Provider<StartLoggingUseCase> startLoggingUseCaseProvider;

  public SplashViewModel_Factory(Provider<IsUserLoggedInUseCase> isLoggedInUseCaseProvider, Provider<StartLoggingUseCase> startLoggingUseCaseProvider) {
    this.isLoggedInUseCaseProvider = isLoggedInUseCaseProvider;
    this.startLoggingUseCaseProvider = startLoggingUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // Whether the two use cases are fresh or shared depends on how their providers are bound.
    // newInstance itself always makes a new view model.
    return newInstance(isLoggedInUseCaseProvider.get(), startLoggingUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<IsUserLoggedInUseCase> isLoggedInUseCaseProvider, Provider<StartLoggingUseCase> startLoggingUseCaseProvider) {
    return new SplashViewModel_Factory(isLoggedInUseCaseProvider, startLoggingUseCaseProvider);
  }

  // Takes ready values and checks nothing, so whatever the providers returned reaches the
  // constructor as is.
  public static SplashViewModel newInstance(IsUserLoggedInUseCase isLoggedInUseCase, StartLoggingUseCase startLoggingUseCase) {
    return new SplashViewModel(isLoggedInUseCase, startLoggingUseCase);
  }
}
