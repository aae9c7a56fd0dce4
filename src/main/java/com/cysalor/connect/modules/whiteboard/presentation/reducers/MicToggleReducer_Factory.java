/*
 * Supplies MicToggleReducer objects to Dagger from a MuteSessionUseCase provider and an
 * UnMuteSessionUseCase provider. The constructor only stores both providers. They are resolved
 * when get() runs, and newInstance then hands the two use cases to the reducer's constructor.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers;

import com.cysalor.connect.modules.whiteboard.domain.interactor.MuteSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteSessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicToggleReducer_Factory implements Factory<MicToggleReducer> {
  private final Provider<MuteSessionUseCase> muteSessionUseCaseProvider;

  private final Provider<UnMuteSessionUseCase> unMuteSessionUseCaseProvider;

  public MicToggleReducer_Factory(Provider<MuteSessionUseCase> muteSessionUseCaseProvider,
      Provider<UnMuteSessionUseCase> unMuteSessionUseCaseProvider) {
    this.muteSessionUseCaseProvider = muteSessionUseCaseProvider;
    this.unMuteSessionUseCaseProvider = unMuteSessionUseCaseProvider;
  }

  @Override
  public MicToggleReducer get() {
    // Java evaluates arguments left to right, so the mute provider is queried before the unmute
    // provider; if the first throws, the second is never called and no reducer is returned.
    return newInstance(muteSessionUseCaseProvider.get(), unMuteSessionUseCaseProvider.get());
  }

  public static MicToggleReducer_Factory create(Provider<MuteSessionUseCase> muteSessionUseCaseProvider,
      Provider<UnMuteSessionUseCase> unMuteSessionUseCaseProvider) {
    return new MicToggleReducer_Factory(muteSessionUseCaseProvider, unMuteSessionUseCaseProvider);
  }

  /**
   * Takes use cases the caller already holds, so a reducer can be built without providers; get()
   * goes through here too.
   */
  public static MicToggleReducer newInstance(MuteSessionUseCase muteSessionUseCase,
      UnMuteSessionUseCase unMuteSessionUseCase) {
    return new MicToggleReducer(muteSessionUseCase, unMuteSessionUseCase);
  }
}
