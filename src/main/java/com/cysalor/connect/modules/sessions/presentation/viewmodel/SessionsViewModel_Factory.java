/*
 * Supplies SessionsViewModel objects wired from seven dependencies: a StringsProvider, the
 * StartSession and CancelUpcomingSession interactors, CancelAttachmentDownload,
 * GetSessionsWithPaymentStateUseCase, LogUserDataUseCase and CheckPaymentStateUseCase. The
 * constructor stores one provider per dependency. get() resolves them all in constructor order,
 * and newInstance passes them by position to the SessionsViewModel constructor. Nothing is cached,
 * so each get() yields a new view model, and any dependency whose provider returns fresh objects
 * is built anew with it.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel;

import com.cysalor.connect.core.presentation.view.StringsProvider;
import com.cysalor.connect.modules.attachments.domain.interactor.CancelAttachmentDownload;
import com.cysalor.connect.modules.payment.domain.interactor.CheckPaymentStateUseCase;
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.CancelUpcomingSession;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessionsWithPaymentStateUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.StartSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsViewModel_Factory implements Factory<SessionsViewModel> {
  private final Provider<StringsProvider> stringsProviderProvider;

  private final Provider<StartSession> startSessionProvider;

  /**
   * Named cancelSessionProvider, but it yields CancelUpcomingSession. The view model's constructor
   * receives it as the third argument.
   */
  private final Provider<CancelUpcomingSession> cancelSessionProvider;

  private final Provider<CancelAttachmentDownload> cancelAttachmentDownloadProvider;

  /**
   * Holds GetSessionsWithPaymentStateUseCase under the shorter name
   * sessionsPaymentStateUseCaseProvider. It supplies the fifth argument.
   */
  private final Provider<GetSessionsWithPaymentStateUseCase> sessionsPaymentStateUseCaseProvider;

  private final Provider<LogUserDataUseCase> logUserDataUseCaseProvider;

  /**
   * CheckPaymentStateUseCase is a different type from the PaymentStateUseCase used inside
   * GetSessionsWithPaymentStateUseCase, so the view model reaches payment state through two
   * different types.
   */
  private final Provider<CheckPaymentStateUseCase> checkPaymentStateUseCaseProvider;

  public SessionsViewModel_Factory(Provider<StringsProvider> stringsProviderProvider, Provider<StartSession> startSessionProvider, Provider<CancelUpcomingSession> cancelSessionProvider, Provider<CancelAttachmentDownload> cancelAttachmentDownloadProvider, Provider<GetSessionsWithPaymentStateUseCase> sessionsPaymentStateUseCaseProvider, Provider<LogUserDataUseCase> logUserDataUseCaseProvider, Provider<CheckPaymentStateUseCase> checkPaymentStateUseCaseProvider) {
    this.stringsProviderProvider = stringsProviderProvider;
    this.startSessionProvider = startSessionProvider;
    this.cancelSessionProvider = cancelSessionProvider;
    this.cancelAttachmentDownloadProvider = cancelAttachmentDownloadProvider;
    this.sessionsPaymentStateUseCaseProvider = sessionsPaymentStateUseCaseProvider;
    this.logUserDataUseCaseProvider = logUserDataUseCaseProvider;
    this.checkPaymentStateUseCaseProvider = checkPaymentStateUseCaseProvider;
  }

  @Override
  public SessionsViewModel get() {
    // All seven providers are read left to right before the constructor runs. If StartSession is
    // resolved through StartSession_Factory, its whole dependency graph, including
    // PrepareSessionAttachment, is built before CancelUpcomingSession is requested.
    return newInstance(stringsProviderProvider.get(), startSessionProvider.get(), cancelSessionProvider.get(), cancelAttachmentDownloadProvider.get(), sessionsPaymentStateUseCaseProvider.get(), logUserDataUseCaseProvider.get(), checkPaymentStateUseCaseProvider.get());
  }

  public static SessionsViewModel_Factory create(Provider<StringsProvider> stringsProviderProvider, Provider<StartSession> startSessionProvider, Provider<CancelUpcomingSession> cancelSessionProvider, Provider<CancelAttachmentDownload> cancelAttachmentDownloadProvider, Provider<GetSessionsWithPaymentStateUseCase> sessionsPaymentStateUseCaseProvider, Provider<LogUserDataUseCase> logUserDataUseCaseProvider, Provider<CheckPaymentStateUseCase> checkPaymentStateUseCaseProvider) {
    return new SessionsViewModel_Factory(stringsProviderProvider, startSessionProvider, cancelSessionProvider, cancelAttachmentDownloadProvider, sessionsPaymentStateUseCaseProvider, logUserDataUseCaseProvider, checkPaymentStateUseCaseProvider);
  }

  /**
   * Takes ready instances in the same order as the constructor. create and get() are the
   * provider-based path; this is the direct one.
   */
  public static SessionsViewModel newInstance(StringsProvider stringsProvider, StartSession startSession, CancelUpcomingSession cancelSession, CancelAttachmentDownload cancelAttachmentDownload, GetSessionsWithPaymentStateUseCase sessionsPaymentStateUseCase, LogUserDataUseCase logUserDataUseCase, CheckPaymentStateUseCase checkPaymentStateUseCase) {
    return new SessionsViewModel(stringsProvider, startSession, cancelSession, cancelAttachmentDownload, sessionsPaymentStateUseCase, logUserDataUseCase, checkPaymentStateUseCase);
  }
}
