/*
 * Supplies GetSessionInfoUseCase instances built around a WhiteboardRepository. The repository is
 * taken from its provider only when get() runs and is handed to newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionInfoUseCase_Factory implements Factory<GetSessionInfoUseCase> {
  private final Provider<WhiteboardRepository> whiteboardRepositoryProvider;

  public GetSessionInfoUseCase_Factory(Provider<WhiteboardRepository> whiteboardRepositoryProvider) {
    this.whiteboardRepositoryProvider = whiteboardRepositoryProvider;
  }

  @Override
  public GetSessionInfoUseCase get() {
    // Each call constructs a new use case, and whether they share one repository depends entirely
    // on how the provider is scoped.
    return newInstance(whiteboardRepositoryProvider.get());
  }

  public static GetSessionInfoUseCase_Factory create(Provider<WhiteboardRepository> whiteboardRepositoryProvider) {
    return new GetSessionInfoUseCase_Factory(whiteboardRepositoryProvider);
  }

  /**
   * This is the direct construction path with no provider involved, usable when a
   * WhiteboardRepository is already available.
   */
  public static GetSessionInfoUseCase newInstance(WhiteboardRepository whiteboardRepository) {
    return new GetSessionInfoUseCase(whiteboardRepository);
  }
}
