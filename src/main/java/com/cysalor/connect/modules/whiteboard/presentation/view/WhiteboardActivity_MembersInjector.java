/*
 * Fills in the injectable fields of a WhiteboardActivity that already exists. injectMembers first
 * sets the Android injector through the DaggerAppCompatActivity_MembersInjector helper. It then
 * assigns the TutoringViewModelFactory to the activity's viewModelFactory field. Both providers
 * are resolved only at that moment, not when this injector is built.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view;

import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WhiteboardActivity_MembersInjector implements MembersInjector<WhiteboardActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TutoringViewModelFactory> viewModelFactoryProvider;

  public WhiteboardActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<TutoringViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WhiteboardActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<TutoringViewModelFactory> viewModelFactoryProvider) {
    return new WhiteboardActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WhiteboardActivity instance) {
    // The androidInjector handled by DaggerAppCompatActivity_MembersInjector is set before
    // viewModelFactory, and each call queries both providers again.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory must stay non-private and visible from this
   * package; a null argument is stored as it is.
   */
  public static void injectViewModelFactory(WhiteboardActivity instance, TutoringViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
