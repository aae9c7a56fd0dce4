/*
 * Registers injection for SplashActivity by declaring a subcomponent that installs only
 * SplashViewModule and placing its factory in the class-keyed injector map.
 */
package com.cysalor.connect.core.di;

import com.cysalor.connect.modules.splash.di.SplashViewModule;
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributeSplashActivityAndroidInjector {
  private ActivitiesModule_ContributeSplashActivityAndroidInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Factory factory);

  /**
   * Unlike the Main, SignIn and Whiteboard subcomponents, this one carries no scope annotation, so
   * no scope is held for the life of a SplashActivity.
   */
  @Subcomponent(
      modules = SplashViewModule.class
  )
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {
    }
  }
}
