/*
 * Builds SignOutUseCase for Dagger from a UserRepository and the cloud-messaging token
 * unregistration use case. get fetches both from their providers on every call and hands them to
 * newInstance, which calls the use case's constructor. create simply wraps the two providers in a
 * new factory.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor;

import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignOutUseCase_Factory implements Factory<SignOutUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UnRegisterCMTokenUseCase> unRegisterFcmTokenUseCaseProvider;

  public SignOutUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UnRegisterCMTokenUseCase> unRegisterFcmTokenUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.unRegisterFcmTokenUseCaseProvider = unRegisterFcmTokenUseCaseProvider;
  }

  @Override
  public SignOutUseCase get() {
    // No caching happens here. Two calls to get produce two SignOutUseCase objects, and if the
    // providers are unscoped, each object may get different dependencies.
    return newInstance(userRepositoryProvider.get(), unRegisterFcmTokenUseCaseProvider.get());
  }

  public static SignOutUseCase_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UnRegisterCMTokenUseCase> unRegisterFcmTokenUseCaseProvider) {
    return new SignOutUseCase_Factory(userRepositoryProvider, unRegisterFcmTokenUseCaseProvider);
  }

  public static SignOutUseCase newInstance(UserRepository userRepository,
      UnRegisterCMTokenUseCase unRegisterFcmTokenUseCase) {
    return new SignOutUseCase(userRepository, unRegisterFcmTokenUseCase);
  }
}
