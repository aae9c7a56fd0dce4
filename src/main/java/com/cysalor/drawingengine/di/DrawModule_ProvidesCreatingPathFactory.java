/*
 * Hands out the CreatingPathDS from DrawModule, either as a reusable Factory bound to one module
 * or through the static helper the component calls directly.
 */
package com.cysalor.drawingengine.di;

import com.cysalor.drawingengine.data.source.CreatingPathDS;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawModule_ProvidesCreatingPathFactory implements Factory<CreatingPathDS> {
  private final DrawModule module;

  public DrawModule_ProvidesCreatingPathFactory(DrawModule module) {
    this.module = module;
  }

  @Override
  public CreatingPathDS get() {
    return providesCreatingPath(module);
  }

  public static DrawModule_ProvidesCreatingPathFactory create(DrawModule module) {
    return new DrawModule_ProvidesCreatingPathFactory(module);
  }

  /**
   * Turns a null result from the module into a NullPointerException with the given message.
   */
  public static CreatingPathDS providesCreatingPath(DrawModule instance) {
    return Preconditions.checkNotNull(instance.providesCreatingPath(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
