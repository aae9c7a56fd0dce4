/*
 * Registers a Dagger subcomponent that injects SessionsFragment. Its factory is bound into the
 * dagger.android injector map under SessionsFragment.class, so dispatching injection for that
 * fragment creates a subcomponent carrying the sessions, view-model and attachment modules.
 */
package com.cysalor.connect.modules.main.di;

import com.cysalor.connect.modules.attachments.di.AttachmentModule;
import com.cysalor.connect.modules.sessions.di.SessionsModule;
import com.cysalor.connect.modules.sessions.di.SessionsScope;
import com.cysalor.connect.modules.sessions.di.SessionsViewModelModule;
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector
          .SessionsFragmentSubcomponent.class
)
public abstract class MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector {
  private MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector() {}

  /**
   * The map key must equal the injected fragment class, otherwise lookup by that class misses this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(SessionsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SessionsFragmentSubcomponent.Factory factory);

  /**
   * SessionsScope bindings live once per created subcomponent, so each injected fragment gets its
   * own copies.
   */
  @SessionsScope
  @Subcomponent(
    modules = {
      SessionsViewModelModule.class,
      SessionsModule.class,
      AttachmentModule.class
    }
  )
  public interface SessionsFragmentSubcomponent extends AndroidInjector<SessionsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SessionsFragment> {}
  }
}
