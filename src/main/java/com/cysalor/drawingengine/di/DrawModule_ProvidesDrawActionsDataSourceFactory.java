/*
 * Supplies DrawModule's DrawActionsDS, both as a Factory holding one module whose get() asks it
 * each time and as a static helper used by the component.
 */
package com.cysalor.drawingengine.di;

import com.cysalor.drawingengine.data.source.DrawActionsDS;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawModule_ProvidesDrawActionsDataSourceFactory implements Factory<DrawActionsDS> {
  private final DrawModule module;

  public DrawModule_ProvidesDrawActionsDataSourceFactory(DrawModule module) {
    this.module = module;
  }

  @Override
  public DrawActionsDS get() {
    return providesDrawActionsDataSource(module);
  }

  public static DrawModule_ProvidesDrawActionsDataSourceFactory create(DrawModule module) {
    return new DrawModule_ProvidesDrawActionsDataSourceFactory(module);
  }

  /**
   * Fails fast: a null return from the module throws NullPointerException instead of reaching the
   * repository.
   */
  public static DrawActionsDS providesDrawActionsDataSource(DrawModule instance) {
    return Preconditions.checkNotNull(instance.providesDrawActionsDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
