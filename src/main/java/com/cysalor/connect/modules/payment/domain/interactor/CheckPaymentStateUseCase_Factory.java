/*
 * Supplies CheckPaymentStateUseCase instances to Dagger by combining a PaymentStateUseCase with a
 * UserRepository. get() resolves both stored providers, the payment-state use case first, and
 * hands them to newInstance, which calls the constructor. create wraps the providers in a new
 * factory, and newInstance lets callers that already hold both dependencies skip the providers.
 */
package com.cysalor.connect.modules.payment.domain.interactor;

import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CheckPaymentStateUseCase_Factory implements Factory<CheckPaymentStateUseCase> {
  private final Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

  /**
   * This provider is typed by the UserRepository interface, so the use case receives whichever
   * implementation is bound elsewhere.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public CheckPaymentStateUseCase_Factory(
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paymentStateUseCaseProvider = paymentStateUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CheckPaymentStateUseCase get() {
    return newInstance(paymentStateUseCaseProvider.get(), userRepositoryProvider.get());
  }

  public static CheckPaymentStateUseCase_Factory create(
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CheckPaymentStateUseCase_Factory(paymentStateUseCaseProvider, userRepositoryProvider);
  }

  public static CheckPaymentStateUseCase newInstance(PaymentStateUseCase paymentStateUseCase,
      UserRepository userRepository) {
    return new CheckPaymentStateUseCase(paymentStateUseCase, userRepository);
  }
}
