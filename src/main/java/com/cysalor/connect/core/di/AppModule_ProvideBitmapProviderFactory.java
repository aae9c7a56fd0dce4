/*
 * Supplies BitmapProvider by resolving the Application from its provider and handing it to
 * AppModule.provideBitmapProvider. create() builds the factory that a component keeps, and the
 * static method serves callers that already have an Application.
 */
package com.cysalor.connect.core.di;

import android.app.Application;

import com.cysalor.connect.core.presentation.view.BitmapProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBitmapProviderFactory implements Factory<BitmapProvider> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideBitmapProviderFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves the Application again and calls the module method again, so any caching is
   * up to whoever holds this factory.
   */
  @Override
  public BitmapProvider get() {
    return provideBitmapProvider(module, applicationProvider.get());
  }

  public static AppModule_ProvideBitmapProviderFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideBitmapProviderFactory(module, applicationProvider);
  }

  public static BitmapProvider provideBitmapProvider(AppModule instance, Application application) {
    // Returns the module's BitmapProvider, or throws NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideBitmapProvider(application));
  }
}
