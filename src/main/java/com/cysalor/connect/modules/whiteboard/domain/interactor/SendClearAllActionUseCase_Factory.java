/*
 * Creates SendClearAllActionUseCase objects from a DrawingRepository provider that is resolved
 * only when get() is called.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendClearAllActionUseCase_Factory implements Factory<SendClearAllActionUseCase> {
  private final Provider<DrawingRepository> drawingRepositoryProvider;

  public SendClearAllActionUseCase_Factory(Provider<DrawingRepository> drawingRepositoryProvider) {
    this.drawingRepositoryProvider = drawingRepositoryProvider;
  }

  @Override
  public SendClearAllActionUseCase get() {
    // Each call builds a new use case. Which DrawingRepository it receives, and whether other use
    // cases share it, is decided by the provider.
    return newInstance(drawingRepositoryProvider.get());
  }

  public static SendClearAllActionUseCase_Factory create(Provider<DrawingRepository> drawingRepositoryProvider) {
    return new SendClearAllActionUseCase_Factory(drawingRepositoryProvider);
  }

  public static SendClearAllActionUseCase newInstance(DrawingRepository drawingRepository) {
    return new SendClearAllActionUseCase(drawingRepository);
  }
}
