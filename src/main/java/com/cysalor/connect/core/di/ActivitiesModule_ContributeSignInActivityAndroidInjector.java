/*
 * Registers injection for SignInActivity. A subcomponent built from the fragment builder, sign-in
 * and payment modules is declared here, and its factory goes into the class-keyed injector map
 * that dagger.android consults when a SignInActivity is injected.
 */
package com.cysalor.connect.core.di;

import com.cysalor.connect.modules.payment.di.PaymentModule;
import com.cysalor.connect.modules.usermanagement.di.AuthenticationScope;
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder;
import com.cysalor.connect.modules.usermanagement.di.SignInModule;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributeSignInActivityAndroidInjector {
  /**
   * The module only declares abstract bindings, so it is never instantiated.
   */
  private ActivitiesModule_ContributeSignInActivityAndroidInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SignInActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignInActivitySubcomponent.Factory factory);

  @AuthenticationScope
  @Subcomponent(
      modules = {
          SignInFragmentBuilder.class,
          SignInModule.class,
          PaymentModule.class,
      }
  )
  public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInActivity> {
    }
  }
}
