/*
 * Sets up Dagger Android injection for CreatePasswordFragment. The module declares a subcomponent
 * that uses CreatePasswordStepModule. It binds that subcomponent's Factory into a map keyed by the
 * fragment class. When the fragment is injected, the map lookup finds this factory, and a new
 * subcomponent fills the fragment's fields.
 */
package com.cysalor.connect.modules.usermanagement.di;

import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.class
)
public abstract class SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector {
  private SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector() {}

  /**
   * The map is looked up by the fragment's class, so this key must name the same type that the
   * subcomponent injects.
   */
  @Binds
  @ClassKey(CreatePasswordFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatePasswordFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules = {
      CreatePasswordStepModule.class
    }
  )
  public interface CreatePasswordFragmentSubcomponent extends AndroidInjector<CreatePasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatePasswordFragment> {}
  }
}
