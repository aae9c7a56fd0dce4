/*
 * Sets the injectable fields of a CreatePasswordFragment. injectMembers reads the dispatching
 * Android injector and the view model factory from the stored providers: the first goes through
 * the base fragment's injector, the second through injectMViewModelFactory. The providers are
 * fixed at construction and are asked afresh on every injectMembers call.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view;

import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreatePasswordFragment_MembersInjector implements MembersInjector<CreatePasswordFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TutoringViewModelFactory> mViewModelFactoryProvider;

  public CreatePasswordFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TutoringViewModelFactory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<CreatePasswordFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TutoringViewModelFactory> mViewModelFactoryProvider) {
    return new CreatePasswordFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreatePasswordFragment instance) {
    // The base class's injector first, as for any DaggerFragment subclass.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs only after the base injection has returned, so an exception there leaves
    // mViewModelFactory unset.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(CreatePasswordFragment instance, TutoringViewModelFactory mViewModelFactory) {
    // Writes the field directly, which requires mViewModelFactory to stay non-private and the
    // fragment to stay in this package.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
