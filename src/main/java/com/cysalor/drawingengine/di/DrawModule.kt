/*
 * Tells Dagger how to build the drawing object graph: each data source comes from its no-argument
 * constructor, the two repository implementations are assembled from those sources, and both view
 * models are assembled from the two repositories. No provider here carries a scope annotation, so
 * Dagger calls it again for every request; a DrawingViewModel and a PlayerViewModel therefore each
 * receive their own repository and data source objects rather than shared ones.
 */
package com.cysalor.drawingengine.di

import com.cysalor.drawingengine.data.repository.DrawingRepositoryImpl
import com.cysalor.drawingengine.data.repository.ViewRepositoryImpl
import com.cysalor.drawingengine.data.source.CreatingPathDS
import com.cysalor.drawingengine.data.source.DrawActionsDS
import com.cysalor.drawingengine.data.source.MainBitmapToDrawDS
import com.cysalor.drawingengine.data.source.MainPaintOfPathDS
import com.cysalor.drawingengine.data.source.NewSizeOfViewDS
import com.cysalor.drawingengine.presentation.repository.DrawingRepository
import com.cysalor.drawingengine.presentation.repository.ViewRepository
import com.cysalor.drawingengine.presentation.viewmodel.DrawingViewModel
import com.cysalor.drawingengine.presentation.viewmodel.PlayerViewModel

import dagger.Module
import dagger.Provides

@Module
class DrawModule {

    /**
     * The four sources go to DrawingRepositoryImpl in this order: actions, path being created,
     * main bitmap, path paint.
     */
    @Provides
    fun providesDrawRepository(
        drawActions: DrawActionsDS,
        creatingPath: CreatingPathDS,
        mainBitmap: MainBitmapToDrawDS,
        mainPaintOfPath: MainPaintOfPathDS
    ): DrawingRepository =
        DrawingRepositoryImpl(drawActions, creatingPath, mainBitmap, mainPaintOfPath)

    /**
     * ViewRepositoryImpl depends only on the view-size source.
     */
    @Provides
    fun providesViewRepository(newSizeOfView: NewSizeOfViewDS): ViewRepository =
        ViewRepositoryImpl(newSizeOfView)

    @Provides
    fun providesDrawingViewModel(
        drawing: DrawingRepository,
        viewSize: ViewRepository
    ): DrawingViewModel =
        DrawingViewModel(drawing, viewSize)


    @Provides
    fun providesPlayerViewModel(
        drawing: DrawingRepository,
        viewSize: ViewRepository
    ): PlayerViewModel =
        PlayerViewModel(drawing, viewSize)

    //DataSources
    @Provides
    fun providesDrawActionsDataSource(): DrawActionsDS =
        DrawActionsDS()

    @Provides
    fun providesNewSizeOfView(): NewSizeOfViewDS =
        NewSizeOfViewDS()


    @Provides
    fun providesCreatingPath(): CreatingPathDS =
        CreatingPathDS()

    @Provides
    fun providesMainBitmapToDraw(): MainBitmapToDrawDS =
        MainBitmapToDrawDS()

    @Provides
    fun providesMainPaintOfPath(): MainPaintOfPathDS =
        MainPaintOfPathDS()
}
