/*
 * Creates SendImageActionUseCase objects around a DrawingRepository that is fetched from its
 * provider only when get() is called.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendImageActionUseCase_Factory implements Factory<SendImageActionUseCase> {
  private final Provider<DrawingRepository> drawingRepositoryProvider;

  public SendImageActionUseCase_Factory(Provider<DrawingRepository> drawingRepositoryProvider) {
    this.drawingRepositoryProvider = drawingRepositoryProvider;
  }

  @Override
  public SendImageActionUseCase get() {
    // Each call yields a separate use case, and whether they share one repository depends on the
    // provider's scoping.
    return newInstance(drawingRepositoryProvider.get());
  }

  public static SendImageActionUseCase_Factory create(Provider<DrawingRepository> drawingRepositoryProvider) {
    return new SendImageActionUseCase_Factory(drawingRepositoryProvider);
  }

  public static SendImageActionUseCase newInstance(DrawingRepository drawingRepository) {
    return new SendImageActionUseCase(drawingRepository);
  }
}
