/*
 * Builds RegisterToCloudMessaging objects for Dagger from two dependencies: a
 * RegisterCMTokenUseCase and a GetUserUseCase. get() resolves both stored providers and passes the
 * results to newInstance, which calls the constructor. create wraps the providers in a new
 * factory, while newInstance serves callers that already hold both dependencies.
 */
package com.cysalor.connect.modules.notification.domain;

import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RegisterToCloudMessaging_Factory implements Factory<RegisterToCloudMessaging> {
  private final Provider<RegisterCMTokenUseCase> registerCMTokenUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  public RegisterToCloudMessaging_Factory(
      Provider<RegisterCMTokenUseCase> registerCMTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.registerCMTokenUseCaseProvider = registerCMTokenUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public RegisterToCloudMessaging get() {
    // Java evaluates arguments left to right, so the token use case is resolved before the user
    // use case, and each call constructs a fresh RegisterToCloudMessaging.
    return newInstance(registerCMTokenUseCaseProvider.get(), getUserUseCaseProvider.get());
  }

  public static RegisterToCloudMessaging_Factory create(
      Provider<RegisterCMTokenUseCase> registerCMTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new RegisterToCloudMessaging_Factory(registerCMTokenUseCaseProvider, getUserUseCaseProvider);
  }

  public static RegisterToCloudMessaging newInstance(RegisterCMTokenUseCase registerCMTokenUseCase,
      GetUserUseCase getUserUseCase) {
    return new RegisterToCloudMessaging(registerCMTokenUseCase, getUserUseCase);
  }
}
