/*
 * Supplies DrawingDS, which needs no dependencies, and builds a new one on each get().
 */
package com.cysalor.connect.modules.whiteboard.data.source.remote;

import dagger.internal.Factory;

public final class DrawingDS_Factory implements Factory<DrawingDS> {
  @Override
  public DrawingDS get() {
    return newInstance();
  }

  public static DrawingDS_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DrawingDS newInstance() {
    return new DrawingDS();
  }

  /**
   * The JVM initializes this holder on first access, so create() returns the same factory every
   * time without explicit locking.
   */
  private static final class InstanceHolder {
    private static final DrawingDS_Factory INSTANCE = new DrawingDS_Factory();
  }
}
