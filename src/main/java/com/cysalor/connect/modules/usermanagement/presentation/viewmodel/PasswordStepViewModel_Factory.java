/*
 * Builds PasswordStepViewModel from a sign-in use case and a logging use case. get pulls the
 * sign-in use case first, then the logging one, and newInstance passes both to the constructor.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel;

import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PasswordStepViewModel on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordStepViewModel_Factory implements Factory<PasswordStepViewModel> {
  private final Provider<SignInUseCase> signInUseCaseProvider;

  private final Provider<StartLoggingUseCase> startLoggingUseCaseProvider;

  public PasswordStepViewModel_Factory(Provider<SignInUseCase> signInUseCaseProvider, Provider<StartLoggingUseCase> startLoggingUseCaseProvider) {
    this.signInUseCaseProvider = signInUseCaseProvider;
    this.startLoggingUseCaseProvider = startLoggingUseCaseProvider;
  }

  @Override
  public PasswordStepViewModel get() {
    // Both providers are asked on every call. An exception from the sign-in provider means the
    // logging provider is not asked and no view model is made.
    return newInstance(signInUseCaseProvider.get(), startLoggingUseCaseProvider.get());
  }

  public static PasswordStepViewModel_Factory create(Provider<SignInUseCase> signInUseCaseProvider, Provider<StartLoggingUseCase> startLoggingUseCaseProvider) {
    return new PasswordStepViewModel_Factory(signInUseCaseProvider, startLoggingUseCaseProvider);
  }

  // For callers that already hold both use cases; no checks are made before construction.
  public static PasswordStepViewModel newInstance(SignInUseCase signInUseCase, StartLoggingUseCase startLoggingUseCase) {
    return new PasswordStepViewModel(signInUseCase, startLoggingUseCase);
  }
}
