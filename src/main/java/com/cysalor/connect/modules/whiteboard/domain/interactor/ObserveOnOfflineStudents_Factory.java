/*
 * Builds ObserveOnOfflineStudents from a MessengerRepository and a WhiteboardRepository taken from
 * providers. Both are resolved lazily in get(), messenger first, and passed to newInstance.
 * newInstance is also the way to build the object directly from existing repositories.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.MessengerRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveOnOfflineStudents_Factory implements Factory<ObserveOnOfflineStudents> {
  private final Provider<MessengerRepository> messengerRepositoryProvider;

  private final Provider<WhiteboardRepository> whiteboardRepositoryProvider;

  public ObserveOnOfflineStudents_Factory(Provider<MessengerRepository> messengerRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider) {
    this.messengerRepositoryProvider = messengerRepositoryProvider;
    this.whiteboardRepositoryProvider = whiteboardRepositoryProvider;
  }

  @Override
  public ObserveOnOfflineStudents get() {
    // Each call creates a separate ObserveOnOfflineStudents. An exception from the messenger
    // provider prevents the whiteboard provider from being asked.
    return newInstance(messengerRepositoryProvider.get(), whiteboardRepositoryProvider.get());
  }

  public static ObserveOnOfflineStudents_Factory create(Provider<MessengerRepository> messengerRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider) {
    return new ObserveOnOfflineStudents_Factory(messengerRepositoryProvider, whiteboardRepositoryProvider);
  }

  public static ObserveOnOfflineStudents newInstance(MessengerRepository messengerRepository,
      WhiteboardRepository whiteboardRepository) {
    return new ObserveOnOfflineStudents(messengerRepository, whiteboardRepository);
  }
}
