/*
 * Produces the PlayerViewModel that PlayEngine receives, by passing a DrawingRepository and a
 * ViewRepository to DrawModule. Each get() resolves both Providers again and hands the results to
 * the static helper, the same helper the component calls with instances it built itself.
 */
package com.cysalor.drawingengine.di;

import com.cysalor.drawingengine.presentation.repository.DrawingRepository;
import com.cysalor.drawingengine.presentation.repository.ViewRepository;
import com.cysalor.drawingengine.presentation.viewmodel.PlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawModule_ProvidesPlayerViewModelFactory implements Factory<PlayerViewModel> {
  private final DrawModule module;

  private final Provider<DrawingRepository> drawingProvider;

  /**
   * Holds the ViewRepository provider, not a size value.
   */
  private final Provider<ViewRepository> viewSizeProvider;

  public DrawModule_ProvidesPlayerViewModelFactory(DrawModule module,
      Provider<DrawingRepository> drawingProvider, Provider<ViewRepository> viewSizeProvider) {
    this.module = module;
    this.drawingProvider = drawingProvider;
    this.viewSizeProvider = viewSizeProvider;
  }

  @Override
  public PlayerViewModel get() {
    // DrawingRepository is resolved before ViewRepository; nothing is cached between calls.
    return providesPlayerViewModel(module, drawingProvider.get(), viewSizeProvider.get());
  }

  public static DrawModule_ProvidesPlayerViewModelFactory create(DrawModule module,
      Provider<DrawingRepository> drawingProvider, Provider<ViewRepository> viewSizeProvider) {
    return new DrawModule_ProvidesPlayerViewModelFactory(module, drawingProvider, viewSizeProvider);
  }

  public static PlayerViewModel providesPlayerViewModel(DrawModule instance,
      DrawingRepository drawingRepository, ViewRepository viewRepository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesPlayerViewModel(drawingRepository, viewRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
