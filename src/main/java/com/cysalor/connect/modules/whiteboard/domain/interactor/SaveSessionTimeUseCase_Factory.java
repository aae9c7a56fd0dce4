/*
 * Supplies SaveSessionTimeUseCase instances built from a TimerRepository that is resolved only
 * inside get().
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveSessionTimeUseCase_Factory implements Factory<SaveSessionTimeUseCase> {
  private final Provider<TimerRepository> timerRepositoryProvider;

  public SaveSessionTimeUseCase_Factory(Provider<TimerRepository> timerRepositoryProvider) {
    this.timerRepositoryProvider = timerRepositoryProvider;
  }

  @Override
  public SaveSessionTimeUseCase get() {
    // Each call returns a new use case. The TimerRepository is shared with the countdown and
    // timer-update use cases only if the provider is scoped.
    return newInstance(timerRepositoryProvider.get());
  }

  public static SaveSessionTimeUseCase_Factory create(Provider<TimerRepository> timerRepositoryProvider) {
    return new SaveSessionTimeUseCase_Factory(timerRepositoryProvider);
  }

  public static SaveSessionTimeUseCase newInstance(TimerRepository timerRepository) {
    return new SaveSessionTimeUseCase(timerRepository);
  }
}
