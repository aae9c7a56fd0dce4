/*
 * Wires DrawEngine and PlayEngine to their view models by calling DrawModule provider methods
 * through the static helpers of the DrawModule_Provides*Factory classes. Each inject call builds
 * the whole graph bottom-up: the data sources first, then DrawingRepository and ViewRepository,
 * then the view model, which is written into the engine. Nothing is cached here, so every request
 * calls the module again, and whether instances are shared depends only on what DrawModule
 * returns.
 */
package com.cysalor.drawingengine.di;

import com.cysalor.drawingengine.presentation.repository.DrawingRepository;
import com.cysalor.drawingengine.presentation.repository.ViewRepository;
import com.cysalor.drawingengine.presentation.view.DrawEngine;
import com.cysalor.drawingengine.presentation.view.DrawEngine_MembersInjector;
import com.cysalor.drawingengine.presentation.view.PlayEngine;
import com.cysalor.drawingengine.presentation.view.PlayEngine_MembersInjector;
import com.cysalor.drawingengine.presentation.viewmodel.DrawingViewModel;
import com.cysalor.drawingengine.presentation.viewmodel.PlayerViewModel;

import dagger.internal.Preconditions;

public final class DaggerDrawComponent implements DrawComponent {
  /**
   * The single module every getter reads, set once at construction.
   */
  private final DrawModule drawModule;

  private DaggerDrawComponent(DrawModule drawModuleParam) {
    this.drawModule = drawModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DrawComponent create() {
    return new Builder().build();
  }

  /**
   * Builds the four data sources and passes them, in this argument order, to the module's
   * repository method; a null from any of them throws NullPointerException.
   */
  private DrawingRepository getDrawingRepository() {
    return DrawModule_ProvidesDrawRepositoryFactory.providesDrawRepository(drawModule, DrawModule_ProvidesDrawActionsDataSourceFactory.providesDrawActionsDataSource(drawModule), DrawModule_ProvidesCreatingPathFactory.providesCreatingPath(drawModule), DrawModule_ProvidesMainBitmapToDrawFactory.providesMainBitmapToDraw(drawModule), DrawModule_ProvidesMainPaintOfPathFactory.providesMainPaintOfPath(drawModule));
  }

  private ViewRepository getViewRepository() {
    return DrawModule_ProvidesViewRepositoryFactory.providesViewRepository(drawModule, DrawModule_ProvidesNewSizeOfViewFactory.providesNewSizeOfView(drawModule));
  }

  /**
   * Calls getDrawingRepository and getViewRepository afresh, so the draw and play view models each
   * come from their own module calls.
   */
  private DrawingViewModel getDrawingViewModel() {
    return DrawModule_ProvidesDrawingViewModelFactory.providesDrawingViewModel(drawModule, getDrawingRepository(), getViewRepository());
  }

  private PlayerViewModel getPlayerViewModel() {
    return DrawModule_ProvidesPlayerViewModelFactory.providesPlayerViewModel(drawModule, getDrawingRepository(), getViewRepository());
  }

  @Override
  public void inject(DrawEngine drawEngineParam) {
    injectDrawEngine(drawEngineParam);
  }

  @Override
  public void inject(PlayEngine playEngineParam) {
    injectPlayEngine(playEngineParam);
  }

  private DrawEngine injectDrawEngine(DrawEngine instance) {
    DrawEngine_MembersInjector.injectDrawViewModel(instance, getDrawingViewModel());
    return instance;
  }

  private PlayEngine injectPlayEngine(PlayEngine instance) {
    PlayEngine_MembersInjector.injectPlayViewModel(instance, getPlayerViewModel());
    return instance;
  }

  public static final class Builder {
    private DrawModule drawModule;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException rather than at build time.
     */
    public Builder drawModule(DrawModule drawModuleParam) {
      this.drawModule = Preconditions.checkNotNull(drawModuleParam);
      return this;
    }

    public DrawComponent build() {
      // An unset module falls back to a default DrawModule, which is what create() relies on.
      if (drawModule == null) {
        this.drawModule = new DrawModule();
      }
      return new DaggerDrawComponent(drawModule);
    }
  }
}
