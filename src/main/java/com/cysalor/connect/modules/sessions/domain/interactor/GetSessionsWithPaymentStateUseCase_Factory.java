/*
 * Supplies GetSessionsWithPaymentStateUseCase objects that combine a UserRepository, a
 * PaymentStateUseCase and the GetSessions interactor. The constructor only stores the three
 * providers. get() resolves them in that order and newInstance forwards them by position to the
 * constructor.
 */
package com.cysalor.connect.modules.sessions.domain.interactor;

import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionsWithPaymentStateUseCase_Factory implements Factory<GetSessionsWithPaymentStateUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

  /**
   * GetSessions is injected as a finished interactor, so its repository and attachment
   * dependencies are resolved by its provider, not by this factory.
   */
  private final Provider<GetSessions> getSessionsProvider;

  public GetSessionsWithPaymentStateUseCase_Factory(Provider<UserRepository> userRepositoryProvider, Provider<PaymentStateUseCase> paymentStateUseCaseProvider, Provider<GetSessions> getSessionsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentStateUseCaseProvider = paymentStateUseCaseProvider;
    this.getSessionsProvider = getSessionsProvider;
  }

  @Override
  public GetSessionsWithPaymentStateUseCase get() {
    // If GetSessions comes from GetSessions_Factory, each call here also builds a new GetSessions
    // along with this use case.
    return newInstance(userRepositoryProvider.get(), paymentStateUseCaseProvider.get(), getSessionsProvider.get());
  }

  public static GetSessionsWithPaymentStateUseCase_Factory create(Provider<UserRepository> userRepositoryProvider, Provider<PaymentStateUseCase> paymentStateUseCaseProvider, Provider<GetSessions> getSessionsProvider) {
    return new GetSessionsWithPaymentStateUseCase_Factory(userRepositoryProvider, paymentStateUseCaseProvider, getSessionsProvider);
  }

  public static GetSessionsWithPaymentStateUseCase newInstance(UserRepository userRepository, PaymentStateUseCase paymentStateUseCase, GetSessions getSessions) {
    return new GetSessionsWithPaymentStateUseCase(userRepository, paymentStateUseCase, getSessions);
  }
}
