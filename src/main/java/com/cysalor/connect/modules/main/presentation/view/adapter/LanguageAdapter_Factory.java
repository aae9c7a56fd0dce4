/*
 * Creates LanguageAdapter objects for Dagger; there are no dependencies, so one stateless factory
 * is shared.
 */
package com.cysalor.connect.modules.main.presentation.view.adapter;

import dagger.internal.Factory;

public final class LanguageAdapter_Factory implements Factory<LanguageAdapter> {
  @Override
  public LanguageAdapter get() {
    return newInstance();
  }

  public static LanguageAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageAdapter newInstance() {
    return new LanguageAdapter();
  }

  /**
   * Holder idiom: INSTANCE is built lazily on the first create call, made thread-safe by JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final LanguageAdapter_Factory INSTANCE = new LanguageAdapter_Factory();
  }
}
