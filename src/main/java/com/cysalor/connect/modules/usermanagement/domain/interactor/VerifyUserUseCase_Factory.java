/*
 * Produces VerifyUserUseCase instances for Dagger by combining the authentication repository, the
 * user repository and PaymentStateUseCase. Construction stores only the three providers. Every get
 * resolves them in that order and passes the results to newInstance, so the providers' scopes, not
 * this class, set the dependencies' lifetimes. create builds the factory from providers, and
 * newInstance builds the use case from values already resolved.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor;

import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase;
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyUserUseCase_Factory implements Factory<VerifyUserUseCase> {
  private final Provider<AuthenticationRepository> authRepoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

  public VerifyUserUseCase_Factory(Provider<AuthenticationRepository> authRepoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider) {
    this.authRepoProvider = authRepoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentStateUseCaseProvider = paymentStateUseCaseProvider;
  }

  @Override
  public VerifyUserUseCase get() {
    return newInstance(authRepoProvider.get(), userRepositoryProvider.get(), paymentStateUseCaseProvider.get());
  }

  public static VerifyUserUseCase_Factory create(Provider<AuthenticationRepository> authRepoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider) {
    return new VerifyUserUseCase_Factory(authRepoProvider, userRepositoryProvider, paymentStateUseCaseProvider);
  }

  /**
   * The two repositories arrive as separate parameters with distinct types, so Dagger binds each
   * on its own, and swapping them in a call fails to compile rather than mixing them up.
   */
  public static VerifyUserUseCase newInstance(AuthenticationRepository authRepo,
      UserRepository userRepository, PaymentStateUseCase paymentStateUseCase) {
    return new VerifyUserUseCase(authRepo, userRepository, paymentStateUseCase);
  }
}
