/*
 * Exposes DrawModule's MainBitmapToDrawDS, which the drawing repository takes as its third source;
 * get() asks the bound module on every call with no caching.
 */
package com.cysalor.drawingengine.di;

import com.cysalor.drawingengine.data.source.MainBitmapToDrawDS;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawModule_ProvidesMainBitmapToDrawFactory implements Factory<MainBitmapToDrawDS> {
  private final DrawModule module;

  public DrawModule_ProvidesMainBitmapToDrawFactory(DrawModule module) {
    this.module = module;
  }

  @Override
  public MainBitmapToDrawDS get() {
    return providesMainBitmapToDraw(module);
  }

  public static DrawModule_ProvidesMainBitmapToDrawFactory create(DrawModule module) {
    return new DrawModule_ProvidesMainBitmapToDrawFactory(module);
  }

  /**
   * Static form used by the component; a null bitmap source becomes a NullPointerException before
   * any repository is built.
   */
  public static MainBitmapToDrawDS providesMainBitmapToDraw(DrawModule instance) {
    return Preconditions.checkNotNull(instance.providesMainBitmapToDraw(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
