/*
 * Creates SaveDrawingDimensUseCase objects around a DrawingRepository that is fetched lazily from
 * its provider when get() runs.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveDrawingDimensUseCase_Factory implements Factory<SaveDrawingDimensUseCase> {
  private final Provider<DrawingRepository> drawingRepositoryProvider;

  public SaveDrawingDimensUseCase_Factory(Provider<DrawingRepository> drawingRepositoryProvider) {
    this.drawingRepositoryProvider = drawingRepositoryProvider;
  }

  @Override
  public SaveDrawingDimensUseCase get() {
    // No instance is cached in the factory, so repeated get() calls each construct a new use case.
    return newInstance(drawingRepositoryProvider.get());
  }

  public static SaveDrawingDimensUseCase_Factory create(Provider<DrawingRepository> drawingRepositoryProvider) {
    return new SaveDrawingDimensUseCase_Factory(drawingRepositoryProvider);
  }

  public static SaveDrawingDimensUseCase newInstance(DrawingRepository drawingRepository) {
    return new SaveDrawingDimensUseCase(drawingRepository);
  }
}
