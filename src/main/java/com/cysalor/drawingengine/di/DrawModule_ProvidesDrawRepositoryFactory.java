/*
 * Builds a DrawingRepository from four data sources by passing them to DrawModule. The Factory
 * form holds a Provider for each source and resolves all four on every get(), then defers to the
 * static helper, which the component also calls with instances it has already built. No result is
 * kept, so each get() yields whatever the module returns for that call.
 */
package com.cysalor.drawingengine.di;

import com.cysalor.drawingengine.data.source.CreatingPathDS;
import com.cysalor.drawingengine.data.source.DrawActionsDS;
import com.cysalor.drawingengine.data.source.MainBitmapToDrawDS;
import com.cysalor.drawingengine.data.source.MainPaintOfPathDS;
import com.cysalor.drawingengine.presentation.repository.DrawingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawModule_ProvidesDrawRepositoryFactory implements Factory<DrawingRepository> {
  private final DrawModule module;

  /**
   * Providers are stored unresolved; their get() runs only when this factory's get() does.
   */
  private final Provider<DrawActionsDS> drawActionsProvider;

  private final Provider<CreatingPathDS> creatingPathProvider;

  private final Provider<MainBitmapToDrawDS> mainBitmapProvider;

  private final Provider<MainPaintOfPathDS> mainPaintOfPathProvider;

  public DrawModule_ProvidesDrawRepositoryFactory(DrawModule module,
      Provider<DrawActionsDS> drawActionsProvider,
      Provider<CreatingPathDS> creatingPathProvider,
      Provider<MainBitmapToDrawDS> mainBitmapProvider,
      Provider<MainPaintOfPathDS> mainPaintOfPathProvider) {
    this.module = module;
    this.drawActionsProvider = drawActionsProvider;
    this.creatingPathProvider = creatingPathProvider;
    this.mainBitmapProvider = mainBitmapProvider;
    this.mainPaintOfPathProvider = mainPaintOfPathProvider;
  }

  @Override
  public DrawingRepository get() {
    // Sources are resolved left to right: draw actions, creating path, bitmap, paint; a provider
    // that throws stops the rest.
    return providesDrawRepository(module, drawActionsProvider.get(), creatingPathProvider.get(), mainBitmapProvider.get(), mainPaintOfPathProvider.get());
  }

  public static DrawModule_ProvidesDrawRepositoryFactory create(DrawModule module,
      Provider<DrawActionsDS> drawActionsProvider,
      Provider<CreatingPathDS> creatingPathProvider,
      Provider<MainBitmapToDrawDS> mainBitmapProvider,
      Provider<MainPaintOfPathDS> mainPaintOfPathProvider) {
    return new DrawModule_ProvidesDrawRepositoryFactory(module, drawActionsProvider, creatingPathProvider, mainBitmapProvider, mainPaintOfPathProvider);
  }

  public static DrawingRepository providesDrawRepository(DrawModule instance,
      DrawActionsDS drawActionsDS, CreatingPathDS creatingPathDS, MainBitmapToDrawDS mainBitmapDS,
      MainPaintOfPathDS mainPaintOfPathDS) {
    // Argument order must match the module method's parameter order; a null repository throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.providesDrawRepository(drawActionsDS, creatingPathDS, mainBitmapDS, mainPaintOfPathDS), "Cannot return null from a non-@Nullable @Provides method");
  }
}
