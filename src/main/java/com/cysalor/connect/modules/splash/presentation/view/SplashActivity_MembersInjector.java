/*
 * Fills the injectable fields of a SplashActivity once it exists. injectMembers takes one value
 * from each stored provider and writes it in: the dispatching Android injector goes through the
 * base activity's injector, and the view model factory goes through injectViewModelFactory. Both
 * providers are kept from construction on and are asked again on every call.
 */
package com.cysalor.connect.modules.splash.presentation.view;

import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TutoringViewModelFactory> viewModelFactoryProvider;

  public SplashActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TutoringViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TutoringViewModelFactory> viewModelFactoryProvider) {
    return new SplashActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The base class's injector first, as for any DaggerAppCompatActivity subclass.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs only after the base injection returns. An exception from either get leaves this field
    // unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SplashActivity instance, TutoringViewModelFactory viewModelFactory) {
    // The value is written directly from this class, so the field must stay non-private and
    // SplashActivity must stay in this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
