/*
 * Supplies PaymentStateUseCase instances to Dagger, each built around the PaymentRepository
 * returned by the stored provider. get() resolves the provider and delegates to newInstance, which
 * calls the constructor.
 */
package com.cysalor.connect.modules.payment.domain.interactor;

import com.cysalor.connect.modules.payment.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PaymentStateUseCase_Factory implements Factory<PaymentStateUseCase> {
  /**
   * The provider is declared as the PaymentRepository interface, so the concrete repository comes
   * from whatever binding provides it, not from this class.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public PaymentStateUseCase_Factory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public PaymentStateUseCase get() {
    return newInstance(paymentRepositoryProvider.get());
  }

  public static PaymentStateUseCase_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PaymentStateUseCase_Factory(paymentRepositoryProvider);
  }

  public static PaymentStateUseCase newInstance(PaymentRepository paymentRepository) {
    return new PaymentStateUseCase(paymentRepository);
  }
}
