/*
 * Creates MainViewModel objects for Dagger from five providers: GetUserUseCase, SignOutUseCase,
 * RegisterCMTokenUseCase, GetLanguageQualifierUseCase and SaveLanguageQualifierUseCase. The
 * constructor stores the providers unchanged. get resolves all five in field order and hands them
 * to newInstance, which calls the MainViewModel constructor, so every get returns a new view
 * model. create and newInstance let callers build either the factory or the view model without
 * going through the Factory interface.
 */
package com.cysalor.connect.modules.main.presentation.viewmodel;

import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.GetLanguageQualifierUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.SaveLanguageQualifierUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignOutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Holds the GetUserUseCase provider despite its userData name; it feeds the first constructor
   * argument.
   */
  private final Provider<GetUserUseCase> userDataUseCaseProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  /**
   * Provider of RegisterCMTokenUseCase, kept under the registerFcm name used throughout this
   * factory.
   */
  private final Provider<RegisterCMTokenUseCase> registerFcmTokenUseCaseProvider;

  private final Provider<GetLanguageQualifierUseCase> getLanguageQualifierUseCaseProvider;

  private final Provider<SaveLanguageQualifierUseCase> saveLanguageQualifierUseCaseProvider;

  public MainViewModel_Factory(Provider<GetUserUseCase> userDataUseCaseProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<RegisterCMTokenUseCase> registerFcmTokenUseCaseProvider,
      Provider<GetLanguageQualifierUseCase> getLanguageQualifierUseCaseProvider,
      Provider<SaveLanguageQualifierUseCase> saveLanguageQualifierUseCaseProvider) {
    this.userDataUseCaseProvider = userDataUseCaseProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
    this.registerFcmTokenUseCaseProvider = registerFcmTokenUseCaseProvider;
    this.getLanguageQualifierUseCaseProvider = getLanguageQualifierUseCaseProvider;
    this.saveLanguageQualifierUseCaseProvider = saveLanguageQualifierUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call resolves all five providers left to right; the positional order must stay in step
    // with the newInstance and MainViewModel parameter lists.
    return newInstance(userDataUseCaseProvider.get(), signOutUseCaseProvider.get(), registerFcmTokenUseCaseProvider.get(), getLanguageQualifierUseCaseProvider.get(), saveLanguageQualifierUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GetUserUseCase> userDataUseCaseProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<RegisterCMTokenUseCase> registerFcmTokenUseCaseProvider,
      Provider<GetLanguageQualifierUseCase> getLanguageQualifierUseCaseProvider,
      Provider<SaveLanguageQualifierUseCase> saveLanguageQualifierUseCaseProvider) {
    return new MainViewModel_Factory(userDataUseCaseProvider, signOutUseCaseProvider, registerFcmTokenUseCaseProvider, getLanguageQualifierUseCaseProvider, saveLanguageQualifierUseCaseProvider);
  }

  public static MainViewModel newInstance(GetUserUseCase userDataUseCase,
      SignOutUseCase signOutUseCase, RegisterCMTokenUseCase registerFcmTokenUseCase,
      GetLanguageQualifierUseCase getLanguageQualifierUseCase,
      SaveLanguageQualifierUseCase saveLanguageQualifierUseCase) {
    return new MainViewModel(userDataUseCase, signOutUseCase, registerFcmTokenUseCase, getLanguageQualifierUseCase, saveLanguageQualifierUseCase);
  }
}
