/*
 * Supplies CreateUserPasswordUseCase objects to Dagger by combining an authentication repository,
 * a SaveUserUseCase and a PaymentStateUseCase from the payment module. create wraps the three
 * providers in a factory. get resolves each provider on every call and forwards the results to
 * newInstance. newInstance can also be called directly when the dependencies are already at hand.
 * Nothing is cached in this class, so each get yields a new use case.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor;

import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase;
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateUserPasswordUseCase_Factory implements Factory<CreateUserPasswordUseCase> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<SaveUserUseCase> saveUserProvider;

  private final Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

  public CreateUserPasswordUseCase_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<SaveUserUseCase> saveUserProvider,
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.saveUserProvider = saveUserProvider;
    this.paymentStateUseCaseProvider = paymentStateUseCaseProvider;
  }

  @Override
  public CreateUserPasswordUseCase get() {
    // Each provider is asked once per get, so all three lookups happen on every call, whether or
    // not the use case ends up needing each dependency.
    return newInstance(authenticationRepositoryProvider.get(), saveUserProvider.get(), paymentStateUseCaseProvider.get());
  }

  public static CreateUserPasswordUseCase_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<SaveUserUseCase> saveUserProvider,
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider) {
    return new CreateUserPasswordUseCase_Factory(authenticationRepositoryProvider, saveUserProvider, paymentStateUseCaseProvider);
  }

  public static CreateUserPasswordUseCase newInstance(AuthenticationRepository authenticationRepository,
      SaveUserUseCase saveUser, PaymentStateUseCase paymentStateUseCase) {
    return new CreateUserPasswordUseCase(authenticationRepository, saveUser, paymentStateUseCase);
  }
}
