/*
 * Builds GetSessionCountDownTimeUseCase from a TimerRepository and a WhiteboardRepository. The two
 * providers are held unresolved until get(). get() fetches both and passes them to newInstance in
 * the order the use case constructor expects, timer first and whiteboard second.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionCountDownTimeUseCase_Factory implements Factory<GetSessionCountDownTimeUseCase> {
  private final Provider<TimerRepository> timerRepositoryProvider;

  private final Provider<WhiteboardRepository> whiteboardRepositoryProvider;

  public GetSessionCountDownTimeUseCase_Factory(Provider<TimerRepository> timerRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider) {
    this.timerRepositoryProvider = timerRepositoryProvider;
    this.whiteboardRepositoryProvider = whiteboardRepositoryProvider;
  }

  @Override
  public GetSessionCountDownTimeUseCase get() {
    // The timer provider is queried before the whiteboard provider, and if the first throws, the
    // second is never asked. Because the two repository types differ, swapping the arguments in
    // newInstance would not compile.
    return newInstance(timerRepositoryProvider.get(), whiteboardRepositoryProvider.get());
  }

  public static GetSessionCountDownTimeUseCase_Factory create(Provider<TimerRepository> timerRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider) {
    return new GetSessionCountDownTimeUseCase_Factory(timerRepositoryProvider, whiteboardRepositoryProvider);
  }

  public static GetSessionCountDownTimeUseCase newInstance(TimerRepository timerRepository,
      WhiteboardRepository whiteboardRepository) {
    return new GetSessionCountDownTimeUseCase(timerRepository, whiteboardRepository);
  }
}
