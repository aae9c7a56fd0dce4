/*
 * Supplies StringsProvider by handing the Application to AppModule.provideStringProvider. Like the
 * BitmapProvider factory, it needs the Application type itself rather than a plain Context, so an
 * Application binding must exist.
 */
package com.cysalor.connect.core.di;

import android.app.Application;

import com.cysalor.connect.core.presentation.view.StringsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStringProviderFactory implements Factory<StringsProvider> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideStringProviderFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves the Application again and invokes the module again.
   */
  @Override
  public StringsProvider get() {
    return provideStringProvider(module, applicationProvider.get());
  }

  public static AppModule_ProvideStringProviderFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideStringProviderFactory(module, applicationProvider);
  }

  public static StringsProvider provideStringProvider(AppModule instance, Application application) {
    // A null return from the module becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideStringProvider(application));
  }
}
