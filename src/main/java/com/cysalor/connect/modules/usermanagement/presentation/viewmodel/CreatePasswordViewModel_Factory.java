/*
 * Builds CreatePasswordViewModel from a password-creation use case and a logging use case. get
 * takes one of each from the providers, the password use case first, and newInstance passes them
 * to the constructor in that order.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel;

import com.cysalor.connect.modules.usermanagement.domain.interactor.CreateUserPasswordUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CreatePasswordViewModel on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreatePasswordViewModel_Factory implements Factory<CreatePasswordViewModel> {
  private final Provider<CreateUserPasswordUseCase> createUserPasswordProvider;

  // SplashViewModel_Factory and PasswordStepViewModel_Factory depend on this same
  // StartLoggingUseCase type. All three view models share one logging use case only if its binding
  // is scoped.
  private final Provider<StartLoggingUseCase> startLoggingUseCaseProvider;

  public CreatePasswordViewModel_Factory(Provider<CreateUserPasswordUseCase> createUserPasswordProvider, Provider<StartLoggingUseCase> startLoggingUseCaseProvider) {
    this.createUserPasswordProvider = createUserPasswordProvider;
    this.startLoggingUseCaseProvider = startLoggingUseCaseProvider;
  }

  @Override
  public CreatePasswordViewModel get() {
    return newInstance(createUserPasswordProvider.get(), startLoggingUseCaseProvider.get());
  }

  public static CreatePasswordViewModel_Factory create(Provider<CreateUserPasswordUseCase> createUserPasswordProvider, Provider<StartLoggingUseCase> startLoggingUseCaseProvider) {
    return new CreatePasswordViewModel_Factory(createUserPasswordProvider, startLoggingUseCaseProvider);
  }

  // Takes values already built; the argument order must match the view model's constructor.
  public static CreatePasswordViewModel newInstance(CreateUserPasswordUseCase createUserPassword, StartLoggingUseCase startLoggingUseCase) {
    return new CreatePasswordViewModel(createUserPassword, startLoggingUseCase);
  }
}
