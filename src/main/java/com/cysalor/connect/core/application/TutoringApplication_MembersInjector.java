/*
 * Fills TutoringApplication's three injected fields from providers: injectMembers takes one value
 * from each provider, in field order, and hands it to the matching static setter, which writes the
 * field directly. The static setters can also be called alone to set a single field. create and
 * the constructor only store the providers, so nothing is fetched until injectMembers runs.
 */
package com.cysalor.connect.core.application;

import com.cysalor.connect.modules.log.domain.interactor.UploadLogsUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TutoringApplication_MembersInjector implements MembersInjector<TutoringApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<GetUserUseCase> userDataUseCaseProvider;

  private final Provider<UploadLogsUseCase> uploadLogsUseCaseProvider;

  public TutoringApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<GetUserUseCase> userDataUseCaseProvider,
      Provider<UploadLogsUseCase> uploadLogsUseCaseProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userDataUseCaseProvider = userDataUseCaseProvider;
    this.uploadLogsUseCaseProvider = uploadLogsUseCaseProvider;
  }

  public static MembersInjector<TutoringApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<GetUserUseCase> userDataUseCaseProvider,
      Provider<UploadLogsUseCase> uploadLogsUseCaseProvider) {
    return new TutoringApplication_MembersInjector(dispatchingAndroidInjectorProvider, userDataUseCaseProvider, uploadLogsUseCaseProvider);
  }

  @Override
  public void injectMembers(TutoringApplication instance) {
    // Each injectMembers call asks every provider again, so a provider that is not scoped yields a
    // fresh object each time.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectUserDataUseCase(instance, userDataUseCaseProvider.get());
    injectUploadLogsUseCase(instance, uploadLogsUseCaseProvider.get());
  }

  public static void injectDispatchingAndroidInjector(TutoringApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    // Writes the lateinit field directly; until this runs, reading dispatchingAndroidInjector in
    // TutoringApplication throws.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectUserDataUseCase(TutoringApplication instance,
      GetUserUseCase userDataUseCase) {
    instance.userDataUseCase = userDataUseCase;
  }

  public static void injectUploadLogsUseCase(TutoringApplication instance,
      UploadLogsUseCase uploadLogsUseCase) {
    instance.uploadLogsUseCase = uploadLogsUseCase;
  }
}
