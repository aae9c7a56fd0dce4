/*
 * Supplies NotificationsViewModel objects to Dagger from two providers, one for
 * GetNotificationsCountChangeUseCase and one for GetMessagesNotificationsCountChangeUseCase. Both
 * are stored unresolved. get() queries them and passes the results through newInstance into the
 * view model's constructor, producing a new instance on each call.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel;

import com.cysalor.connect.modules.whiteboard.domain.interactor.GetMessagesNotificationsCountChangeUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetNotificationsCountChangeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  /**
   * Typed GetNotificationsCountChangeUseCase; its result becomes the first constructor argument.
   */
  private final Provider<GetNotificationsCountChangeUseCase> getNotificationsCountUseCaseProvider;

  /**
   * Typed GetMessagesNotificationsCountChangeUseCase; its result becomes the second constructor
   * argument.
   */
  private final Provider<GetMessagesNotificationsCountChangeUseCase> getMessagesNotificationsCountUseCaseProvider;

  public NotificationsViewModel_Factory(Provider<GetNotificationsCountChangeUseCase> getNotificationsCountUseCaseProvider,
      Provider<GetMessagesNotificationsCountChangeUseCase> getMessagesNotificationsCountUseCaseProvider) {
    this.getNotificationsCountUseCaseProvider = getNotificationsCountUseCaseProvider;
    this.getMessagesNotificationsCountUseCaseProvider = getMessagesNotificationsCountUseCaseProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // The GetNotificationsCountChangeUseCase provider is queried before the messages one; an
    // exception from either means no view model is returned.
    return newInstance(getNotificationsCountUseCaseProvider.get(), getMessagesNotificationsCountUseCaseProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider<GetNotificationsCountChangeUseCase> getNotificationsCountUseCaseProvider,
      Provider<GetMessagesNotificationsCountChangeUseCase> getMessagesNotificationsCountUseCaseProvider) {
    return new NotificationsViewModel_Factory(getNotificationsCountUseCaseProvider, getMessagesNotificationsCountUseCaseProvider);
  }

  /**
   * Builds the view model from use cases already in hand, bypassing the providers.
   */
  public static NotificationsViewModel newInstance(GetNotificationsCountChangeUseCase getNotificationsCountUseCase,
      GetMessagesNotificationsCountChangeUseCase getMessagesNotificationsCountUseCase) {
    return new NotificationsViewModel(getNotificationsCountUseCase, getMessagesNotificationsCountUseCase);
  }
}
