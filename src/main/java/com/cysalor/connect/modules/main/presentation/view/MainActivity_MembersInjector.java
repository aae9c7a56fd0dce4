/*
 * Injects the fields of a MainActivity. injectMembers first sets the Android injector through
 * DaggerAppCompatActivity_MembersInjector, then stores the TutoringViewModelFactory in the
 * activity's viewModelFactory field. The providers are held from construction and resolved only
 * when injectMembers runs.
 */
package com.cysalor.connect.modules.main.presentation.view;

import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TutoringViewModelFactory> viewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<TutoringViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<TutoringViewModelFactory> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The inherited Android injector is set before the activity's own field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MainActivity instance, TutoringViewModelFactory viewModelFactory) {
    // The field is assigned directly, so viewModelFactory must stay non-private and visible to
    // this package. Every injectMembers call writes it again, replacing any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
