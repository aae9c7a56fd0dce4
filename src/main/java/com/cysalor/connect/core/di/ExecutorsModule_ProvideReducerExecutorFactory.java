/*
 * Supplies a ThreadExecutor from ExecutorsModule.provideReducerExecutor. The module method takes
 * no arguments, so the factory holds only the module set at construction.
 */
package com.cysalor.connect.core.di;

import com.cysalor.connect.core.data.executors.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorsModule_ProvideReducerExecutorFactory implements Factory<ThreadExecutor> {
  private final ExecutorsModule module;

  public ExecutorsModule_ProvideReducerExecutorFactory(ExecutorsModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, and every get() asks the module for its executor again.
   */
  @Override
  public ThreadExecutor get() {
    return provideReducerExecutor(module);
  }

  public static ExecutorsModule_ProvideReducerExecutorFactory create(ExecutorsModule module) {
    return new ExecutorsModule_ProvideReducerExecutorFactory(module);
  }

  /**
   * A null from the module raises NullPointerException instead of being returned.
   */
  public static ThreadExecutor provideReducerExecutor(ExecutorsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReducerExecutor());
  }
}
