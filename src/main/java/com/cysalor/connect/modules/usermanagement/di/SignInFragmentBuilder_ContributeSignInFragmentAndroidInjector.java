/*
 * Wires SignInPasswordStepFragment into Dagger Android injection. The nested subcomponent carries
 * PasswordStepModule's bindings. Its Factory goes into a map keyed by the fragment class. Looking
 * up that key when the fragment is injected yields this factory, which builds the subcomponent
 * that performs the injection.
 */
package com.cysalor.connect.modules.usermanagement.di;

import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.class
)
public abstract class SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector {
  private SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector() {}

  /**
   * The key and the subcomponent's injected type must be the same class, or the map entry would
   * not serve this fragment.
   */
  @Binds
  @ClassKey(SignInPasswordStepFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInPasswordStepFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules = {
      PasswordStepModule.class
    }
  )
  public interface SignInPasswordStepFragmentSubcomponent extends AndroidInjector<SignInPasswordStepFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInPasswordStepFragment> {}
  }
}
