/*
 * Exposes DrawModule's MainPaintOfPathDS, the last of the four sources passed to the drawing
 * repository; get() calls the held module each time.
 */
package com.cysalor.drawingengine.di;

import com.cysalor.drawingengine.data.source.MainPaintOfPathDS;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawModule_ProvidesMainPaintOfPathFactory implements Factory<MainPaintOfPathDS> {
  private final DrawModule module;

  public DrawModule_ProvidesMainPaintOfPathFactory(DrawModule module) {
    this.module = module;
  }

  @Override
  public MainPaintOfPathDS get() {
    return providesMainPaintOfPath(module);
  }

  public static DrawModule_ProvidesMainPaintOfPathFactory create(DrawModule module) {
    return new DrawModule_ProvidesMainPaintOfPathFactory(module);
  }

  /**
   * Wraps the module call so a null paint source throws NullPointerException with a fixed message.
   */
  public static MainPaintOfPathDS providesMainPaintOfPath(DrawModule instance) {
    return Preconditions.checkNotNull(instance.providesMainPaintOfPath(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
