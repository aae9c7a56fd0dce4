/*
 * Supplies StudentOnlineStatusReducer objects to Dagger by pairing a
 * GetInvitedStudentsStatusUpdates provider with a ThreadExecutor provider. Both are held
 * unresolved until get(), which resolves them and passes the results through newInstance to the
 * reducer's constructor.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers;

import com.cysalor.connect.core.data.executors.ThreadExecutor;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetInvitedStudentsStatusUpdates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentOnlineStatusReducer_Factory implements Factory<StudentOnlineStatusReducer> {
  private final Provider<GetInvitedStudentsStatusUpdates> getInvitedStudentsStatusUpdatesProvider;

  /**
   * Provides the ThreadExecutor that the reducer receives as its reducerExecutor argument.
   */
  private final Provider<ThreadExecutor> reducerExecutorProvider;

  public StudentOnlineStatusReducer_Factory(Provider<GetInvitedStudentsStatusUpdates> getInvitedStudentsStatusUpdatesProvider,
      Provider<ThreadExecutor> reducerExecutorProvider) {
    this.getInvitedStudentsStatusUpdatesProvider = getInvitedStudentsStatusUpdatesProvider;
    this.reducerExecutorProvider = reducerExecutorProvider;
  }

  @Override
  public StudentOnlineStatusReducer get() {
    // Resolves the status-updates use case first and the executor second, then constructs a new
    // reducer; nothing is cached between calls.
    return newInstance(getInvitedStudentsStatusUpdatesProvider.get(), reducerExecutorProvider.get());
  }

  public static StudentOnlineStatusReducer_Factory create(Provider<GetInvitedStudentsStatusUpdates> getInvitedStudentsStatusUpdatesProvider,
      Provider<ThreadExecutor> reducerExecutorProvider) {
    return new StudentOnlineStatusReducer_Factory(getInvitedStudentsStatusUpdatesProvider, reducerExecutorProvider);
  }

  /**
   * Accepts dependencies that are already built, so a reducer can be made without providers.
   */
  public static StudentOnlineStatusReducer newInstance(GetInvitedStudentsStatusUpdates getInvitedStudentsStatusUpdates,
      ThreadExecutor reducerExecutor) {
    return new StudentOnlineStatusReducer(getInvitedStudentsStatusUpdates, reducerExecutor);
  }
}
