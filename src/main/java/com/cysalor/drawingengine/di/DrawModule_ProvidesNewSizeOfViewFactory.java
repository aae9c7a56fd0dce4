/*
 * Exposes DrawModule's NewSizeOfViewDS, the only input the ViewRepository needs; the Factory keeps
 * one module and asks it again on every get().
 */
package com.cysalor.drawingengine.di;

import com.cysalor.drawingengine.data.source.NewSizeOfViewDS;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawModule_ProvidesNewSizeOfViewFactory implements Factory<NewSizeOfViewDS> {
  private final DrawModule module;

  public DrawModule_ProvidesNewSizeOfViewFactory(DrawModule module) {
    this.module = module;
  }

  @Override
  public NewSizeOfViewDS get() {
    return providesNewSizeOfView(module);
  }

  public static DrawModule_ProvidesNewSizeOfViewFactory create(DrawModule module) {
    return new DrawModule_ProvidesNewSizeOfViewFactory(module);
  }

  /**
   * Called directly by the component; a null source throws NullPointerException here.
   */
  public static NewSizeOfViewDS providesNewSizeOfView(DrawModule instance) {
    return Preconditions.checkNotNull(instance.providesNewSizeOfView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
