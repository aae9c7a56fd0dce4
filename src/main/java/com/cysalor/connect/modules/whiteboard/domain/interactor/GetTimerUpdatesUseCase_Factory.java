/*
 * Builds GetTimerUpdatesUseCase from a WhiteboardRepository and a TimerRepository. Both providers
 * are stored as given and are only resolved inside get(), which passes them to newInstance with
 * the whiteboard repository first.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTimerUpdatesUseCase_Factory implements Factory<GetTimerUpdatesUseCase> {
  private final Provider<WhiteboardRepository> repositoryProvider;

  private final Provider<TimerRepository> timerRepositoryProvider;

  public GetTimerUpdatesUseCase_Factory(Provider<WhiteboardRepository> repositoryProvider,
      Provider<TimerRepository> timerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timerRepositoryProvider = timerRepositoryProvider;
  }

  @Override
  public GetTimerUpdatesUseCase get() {
    // This argument order is the reverse of GetSessionCountDownTimeUseCase, which takes the timer
    // repository first. The distinct parameter types keep an accidental swap from compiling.
    return newInstance(repositoryProvider.get(), timerRepositoryProvider.get());
  }

  public static GetTimerUpdatesUseCase_Factory create(Provider<WhiteboardRepository> repositoryProvider,
      Provider<TimerRepository> timerRepositoryProvider) {
    return new GetTimerUpdatesUseCase_Factory(repositoryProvider, timerRepositoryProvider);
  }

  public static GetTimerUpdatesUseCase newInstance(WhiteboardRepository repository,
      TimerRepository timerRepository) {
    return new GetTimerUpdatesUseCase(repository, timerRepository);
  }
}
