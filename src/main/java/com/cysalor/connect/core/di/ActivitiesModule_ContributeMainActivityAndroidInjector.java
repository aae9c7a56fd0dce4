/*
 * Registers how MainActivity is injected. The module declares a subcomponent that installs the
 * fragment builder, main, payment and logging modules. It adds that subcomponent's factory to a
 * map keyed by activity class, and dagger.android reads that map to build a fresh subcomponent for
 * each MainActivity it injects.
 */
package com.cysalor.connect.core.di;

import com.cysalor.connect.modules.main.di.MainActivityFragmentBuilder;
import com.cysalor.connect.modules.main.di.MainModule;
import com.cysalor.connect.modules.main.di.MainScope;
import com.cysalor.connect.modules.main.presentation.view.MainActivity;
import com.cysalor.connect.modules.payment.di.PaymentModule;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributeMainActivityAndroidInjector {
  private ActivitiesModule_ContributeMainActivityAndroidInjector() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory factory);

  @MainScope
  @Subcomponent(
      modules = {
          MainActivityFragmentBuilder.class,
          MainModule.class,
          PaymentModule.class,
          LoggingDataModule.class,
      }
  )
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
