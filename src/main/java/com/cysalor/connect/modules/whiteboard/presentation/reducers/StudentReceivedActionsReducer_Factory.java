/*
 * Supplies StudentReceivedActionsReducer objects to Dagger by pairing a
 * GetStudentActionsUpdatesUseCase provider with a ThreadExecutor provider. Neither is resolved at
 * construction. get() queries both and passes the results through newInstance into the reducer's
 * constructor.
 */
package com.cysalor.connect.modules.whiteboard.presentation.reducers;

import com.cysalor.connect.core.data.executors.ThreadExecutor;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetStudentActionsUpdatesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentReceivedActionsReducer_Factory implements Factory<StudentReceivedActionsReducer> {
  private final Provider<GetStudentActionsUpdatesUseCase> getStudentActionsUpdatesUseCaseProvider;

  /**
   * Supplies the ThreadExecutor handed to the reducer as reducerExecutor; whether it is a shared
   * instance depends on how that binding is scoped.
   */
  private final Provider<ThreadExecutor> reducerExecutorProvider;

  public StudentReceivedActionsReducer_Factory(Provider<GetStudentActionsUpdatesUseCase> getStudentActionsUpdatesUseCaseProvider,
      Provider<ThreadExecutor> reducerExecutorProvider) {
    this.getStudentActionsUpdatesUseCaseProvider = getStudentActionsUpdatesUseCaseProvider;
    this.reducerExecutorProvider = reducerExecutorProvider;
  }

  @Override
  public StudentReceivedActionsReducer get() {
    // Each call constructs a new reducer, with the use case resolved before the executor.
    return newInstance(getStudentActionsUpdatesUseCaseProvider.get(), reducerExecutorProvider.get());
  }

  public static StudentReceivedActionsReducer_Factory create(Provider<GetStudentActionsUpdatesUseCase> getStudentActionsUpdatesUseCaseProvider,
      Provider<ThreadExecutor> reducerExecutorProvider) {
    return new StudentReceivedActionsReducer_Factory(getStudentActionsUpdatesUseCaseProvider, reducerExecutorProvider);
  }

  /**
   * Builds the reducer directly from dependencies the caller already holds.
   */
  public static StudentReceivedActionsReducer newInstance(GetStudentActionsUpdatesUseCase getStudentActionsUpdatesUseCase,
      ThreadExecutor reducerExecutor) {
    return new StudentReceivedActionsReducer(getStudentActionsUpdatesUseCase, reducerExecutor);
  }
}
