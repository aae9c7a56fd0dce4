/*
 * Supplies a ThreadExecutor through ExecutorsModule.provideSingleExecutor. That method needs no
 * dependencies, so the only state is the module instance set at construction.
 */
package com.cysalor.connect.core.di;

import com.cysalor.connect.core.data.executors.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorsModule_ProvideSingleExecutorFactory implements Factory<ThreadExecutor> {
  private final ExecutorsModule module;

  public ExecutorsModule_ProvideSingleExecutorFactory(ExecutorsModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module, and this class keeps no executor between calls.
   */
  @Override
  public ThreadExecutor get() {
    return provideSingleExecutor(module);
  }

  public static ExecutorsModule_ProvideSingleExecutorFactory create(ExecutorsModule module) {
    return new ExecutorsModule_ProvideSingleExecutorFactory(module);
  }

  /**
   * A null from the module method raises NullPointerException instead of reaching the injected
   * field.
   */
  public static ThreadExecutor provideSingleExecutor(ExecutorsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSingleExecutor());
  }
}
