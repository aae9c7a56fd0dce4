/*
 * Tells Dagger Android how to inject SignInEmailStepFragment. A subcomponent built with
 * EmailStepModule does the injection. Its Factory is placed in the injector map under the
 * fragment's class, so injecting that fragment creates a fresh subcomponent through this factory.
 */
package com.cysalor.connect.modules.usermanagement.di;

import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.class
)
public abstract class SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector {
  private SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector() {}

  @Binds
  @ClassKey(SignInEmailStepFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInEmailStepFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules = {
      EmailStepModule.class
    }
  )
  public interface SignInEmailStepFragmentSubcomponent extends AndroidInjector<SignInEmailStepFragment> {
    // Extending AndroidInjector.Factory is what lets the Binds method above upcast this factory to
    // the map's value type.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInEmailStepFragment> {}
  }
}
