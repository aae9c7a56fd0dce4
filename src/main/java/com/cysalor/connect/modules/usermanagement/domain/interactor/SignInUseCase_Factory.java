/*
 * Assembles SignInUseCase for Dagger from four dependencies: the authentication repository,
 * SaveUserUseCase, PaymentStateUseCase and the cloud-messaging token registration use case. The
 * factory keeps only providers, so nothing is resolved until get is called. At that point all four
 * are fetched in a fixed order and passed to newInstance. create is the static route for building
 * the factory, and newInstance is the route for building the use case from resolved values.
 */
package com.cysalor.connect.modules.usermanagement.domain.interactor;

import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase;
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase;
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInUseCase_Factory implements Factory<SignInUseCase> {
  private final Provider<AuthenticationRepository> authRepoProvider;

  private final Provider<SaveUserUseCase> saveUserProvider;

  private final Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

  /**
   * Dagger resolves this dependency by its type, RegisterCMTokenUseCase; the field name plays no
   * part in which binding is supplied.
   */
  private final Provider<RegisterCMTokenUseCase> registerFcmTokenUseCaseProvider;

  public SignInUseCase_Factory(Provider<AuthenticationRepository> authRepoProvider,
      Provider<SaveUserUseCase> saveUserProvider,
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider,
      Provider<RegisterCMTokenUseCase> registerFcmTokenUseCaseProvider) {
    this.authRepoProvider = authRepoProvider;
    this.saveUserProvider = saveUserProvider;
    this.paymentStateUseCaseProvider = paymentStateUseCaseProvider;
    this.registerFcmTokenUseCaseProvider = registerFcmTokenUseCaseProvider;
  }

  @Override
  public SignInUseCase get() {
    // A new SignInUseCase is returned on each call. Repeated calls share dependencies only if
    // their providers are scoped.
    return newInstance(authRepoProvider.get(), saveUserProvider.get(), paymentStateUseCaseProvider.get(), registerFcmTokenUseCaseProvider.get());
  }

  public static SignInUseCase_Factory create(Provider<AuthenticationRepository> authRepoProvider,
      Provider<SaveUserUseCase> saveUserProvider,
      Provider<PaymentStateUseCase> paymentStateUseCaseProvider,
      Provider<RegisterCMTokenUseCase> registerFcmTokenUseCaseProvider) {
    return new SignInUseCase_Factory(authRepoProvider, saveUserProvider, paymentStateUseCaseProvider, registerFcmTokenUseCaseProvider);
  }

  public static SignInUseCase newInstance(AuthenticationRepository authRepo, SaveUserUseCase saveUser,
      PaymentStateUseCase paymentStateUseCase,
      RegisterCMTokenUseCase registerFcmTokenUseCase) {
    return new SignInUseCase(authRepo, saveUser, paymentStateUseCase, registerFcmTokenUseCase);
  }
}
