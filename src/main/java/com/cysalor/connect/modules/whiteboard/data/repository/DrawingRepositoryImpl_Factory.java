/*
 * Builds DrawingRepositoryImpl from four dependencies: a Gson instance, a Firebase drawing source,
 * a remote drawing source and a timer repository. get asks the four providers in declaration
 * order, and newInstance forwards the values to the constructor in that same order. create and the
 * constructor only store the providers, so nothing is obtained until get runs.
 */
package com.cysalor.connect.modules.whiteboard.data.repository;

import com.cysalor.connect.modules.whiteboard.data.source.FireBaseDrawingDS;
import com.cysalor.connect.modules.whiteboard.data.source.remote.DrawingDS;
import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawingRepositoryImpl_Factory implements Factory<DrawingRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FireBaseDrawingDS> fireBaseDrawingDSProvider;

  private final Provider<DrawingDS> drawActionDSProvider;

  /**
   * Typed as TimerRepository, so the drawing repository receives whatever the component binds to
   * that type rather than a fixed class.
   */
  private final Provider<TimerRepository> timerRepoProvider;

  public DrawingRepositoryImpl_Factory(Provider<Gson> gsonProvider,
      Provider<FireBaseDrawingDS> fireBaseDrawingDSProvider,
      Provider<DrawingDS> drawActionDSProvider,
      Provider<TimerRepository> timerRepoProvider) {
    this.gsonProvider = gsonProvider;
    this.fireBaseDrawingDSProvider = fireBaseDrawingDSProvider;
    this.drawActionDSProvider = drawActionDSProvider;
    this.timerRepoProvider = timerRepoProvider;
  }

  @Override
  public DrawingRepositoryImpl get() {
    // The first provider that throws stops the call, so later providers are not asked.
    return newInstance(gsonProvider.get(), fireBaseDrawingDSProvider.get(), drawActionDSProvider.get(), timerRepoProvider.get());
  }

  public static DrawingRepositoryImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<FireBaseDrawingDS> fireBaseDrawingDSProvider,
      Provider<DrawingDS> drawActionDSProvider,
      Provider<TimerRepository> timerRepoProvider) {
    return new DrawingRepositoryImpl_Factory(gsonProvider, fireBaseDrawingDSProvider, drawActionDSProvider, timerRepoProvider);
  }

  public static DrawingRepositoryImpl newInstance(Gson gson,
      FireBaseDrawingDS fireBaseDrawingDS,
      DrawingDS drawActionDS,
      TimerRepository timerRepo) {
    return new DrawingRepositoryImpl(gson, fireBaseDrawingDS, drawActionDS, timerRepo);
  }
}
