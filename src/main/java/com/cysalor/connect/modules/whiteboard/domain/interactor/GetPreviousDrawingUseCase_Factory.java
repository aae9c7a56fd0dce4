/*
 * Produces GetPreviousDrawingUseCase objects, resolving the DrawingRepository provider only when
 * get() is called and building the result through newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPreviousDrawingUseCase_Factory implements Factory<GetPreviousDrawingUseCase> {
  private final Provider<DrawingRepository> drawingRepositoryProvider;

  public GetPreviousDrawingUseCase_Factory(Provider<DrawingRepository> drawingRepositoryProvider) {
    this.drawingRepositoryProvider = drawingRepositoryProvider;
  }

  @Override
  public GetPreviousDrawingUseCase get() {
    // No caching happens here: two get() calls yield two use cases, each built around whatever the
    // provider returns at that moment.
    return newInstance(drawingRepositoryProvider.get());
  }

  public static GetPreviousDrawingUseCase_Factory create(Provider<DrawingRepository> drawingRepositoryProvider) {
    return new GetPreviousDrawingUseCase_Factory(drawingRepositoryProvider);
  }

  public static GetPreviousDrawingUseCase newInstance(DrawingRepository drawingRepository) {
    return new GetPreviousDrawingUseCase(drawingRepository);
  }
}
