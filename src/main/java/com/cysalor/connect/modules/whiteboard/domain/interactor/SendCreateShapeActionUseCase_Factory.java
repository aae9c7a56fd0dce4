/*
 * Supplies SendCreateShapeActionUseCase instances built around a DrawingRepository that is taken
 * from its provider inside get().
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendCreateShapeActionUseCase_Factory implements Factory<SendCreateShapeActionUseCase> {
  private final Provider<DrawingRepository> drawingRepositoryProvider;

  public SendCreateShapeActionUseCase_Factory(Provider<DrawingRepository> drawingRepositoryProvider) {
    this.drawingRepositoryProvider = drawingRepositoryProvider;
  }

  @Override
  public SendCreateShapeActionUseCase get() {
    // A new use case is built per call. newInstance offers the same construction for callers that
    // already hold a DrawingRepository.
    return newInstance(drawingRepositoryProvider.get());
  }

  public static SendCreateShapeActionUseCase_Factory create(Provider<DrawingRepository> drawingRepositoryProvider) {
    return new SendCreateShapeActionUseCase_Factory(drawingRepositoryProvider);
  }

  public static SendCreateShapeActionUseCase newInstance(DrawingRepository drawingRepository) {
    return new SendCreateShapeActionUseCase(drawingRepository);
  }
}
