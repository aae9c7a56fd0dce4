/*
 * Creates the ViewRepository by giving DrawModule a NewSizeOfViewDS. The Factory form resolves
 * that source from its Provider on each get(), while the static helper takes an instance directly
 * and is what the component uses.
 */
package com.cysalor.drawingengine.di;

import com.cysalor.drawingengine.data.source.NewSizeOfViewDS;
import com.cysalor.drawingengine.presentation.repository.ViewRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawModule_ProvidesViewRepositoryFactory implements Factory<ViewRepository> {
  private final DrawModule module;

  private final Provider<NewSizeOfViewDS> newSizeOfViewProvider;

  public DrawModule_ProvidesViewRepositoryFactory(DrawModule module,
      Provider<NewSizeOfViewDS> newSizeOfViewProvider) {
    this.module = module;
    this.newSizeOfViewProvider = newSizeOfViewProvider;
  }

  @Override
  public ViewRepository get() {
    // A new NewSizeOfViewDS is requested per call, so repeated get() calls ask the module each
    // time.
    return providesViewRepository(module, newSizeOfViewProvider.get());
  }

  public static DrawModule_ProvidesViewRepositoryFactory create(DrawModule module,
      Provider<NewSizeOfViewDS> newSizeOfViewProvider) {
    return new DrawModule_ProvidesViewRepositoryFactory(module, newSizeOfViewProvider);
  }

  public static ViewRepository providesViewRepository(DrawModule instance,
      NewSizeOfViewDS newSizeOfViewDS) {
    // Null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.providesViewRepository(newSizeOfViewDS), "Cannot return null from a non-@Nullable @Provides method");
  }
}
