/*
 * Builds EmailStepViewModel around a single VerifyUserUseCase. get obtains the use case from its
 * provider, and newInstance calls the constructor with it.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel;

import com.cysalor.connect.modules.usermanagement.domain.interactor.VerifyUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EmailStepViewModel on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailStepViewModel_Factory implements Factory<EmailStepViewModel> {
  private final Provider<VerifyUserUseCase> verifyUserProvider;

  public EmailStepViewModel_Factory(Provider<VerifyUserUseCase> verifyUserProvider) {
    this.verifyUserProvider = verifyUserProvider;
  }

  @Override
  public EmailStepViewModel get() {
    // One provider call per get, so each view model built here receives whatever instance the
    // use-case binding yields at that moment.
    return newInstance(verifyUserProvider.get());
  }

  public static EmailStepViewModel_Factory create(Provider<VerifyUserUseCase> verifyUserProvider) {
    return new EmailStepViewModel_Factory(verifyUserProvider);
  }

  public static EmailStepViewModel newInstance(VerifyUserUseCase verifyUser) {
    return new EmailStepViewModel(verifyUser);
  }
}
