/*
 * Supplies SessionPlayReducer objects to Dagger from three providers, one each for
 * StartSessionUseCase, EndSessionUseCase and CloseSessionUseCase. The constructor and create()
 * only store them. get() resolves all three and passes them, in that order, through newInstance
 * into the reducer's constructor, so a new reducer is made on every call.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers;

import com.cysalor.connect.modules.whiteboard.domain.interactor.CloseSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.EndSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.StartSessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPlayReducer_Factory implements Factory<SessionPlayReducer> {
  private final Provider<StartSessionUseCase> startSessionUseCaseProvider;

  private final Provider<EndSessionUseCase> endSessionUseCaseProvider;

  private final Provider<CloseSessionUseCase> closeSessionUseCaseProvider;

  public SessionPlayReducer_Factory(Provider<StartSessionUseCase> startSessionUseCaseProvider,
      Provider<EndSessionUseCase> endSessionUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider) {
    this.startSessionUseCaseProvider = startSessionUseCaseProvider;
    this.endSessionUseCaseProvider = endSessionUseCaseProvider;
    this.closeSessionUseCaseProvider = closeSessionUseCaseProvider;
  }

  @Override
  public SessionPlayReducer get() {
    // Arguments evaluate left to right, so start, end and close are resolved in that order; an
    // exception from any provider stops the remaining ones from being queried, and no reducer is
    // returned.
    return newInstance(startSessionUseCaseProvider.get(), endSessionUseCaseProvider.get(), closeSessionUseCaseProvider.get());
  }

  public static SessionPlayReducer_Factory create(Provider<StartSessionUseCase> startSessionUseCaseProvider,
      Provider<EndSessionUseCase> endSessionUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider) {
    return new SessionPlayReducer_Factory(startSessionUseCaseProvider, endSessionUseCaseProvider, closeSessionUseCaseProvider);
  }

  /**
   * Builds the reducer from use cases the caller already holds, with no provider involved; get()
   * routes through here, so both paths construct it the same way.
   */
  public static SessionPlayReducer newInstance(StartSessionUseCase startSessionUseCase,
      EndSessionUseCase endSessionUseCase,
      CloseSessionUseCase closeSessionUseCase) {
    return new SessionPlayReducer(startSessionUseCase, endSessionUseCase, closeSessionUseCase);
  }
}
