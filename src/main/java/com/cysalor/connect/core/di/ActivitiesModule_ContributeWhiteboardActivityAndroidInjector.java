/*
 * Registers injection for WhiteboardActivity. The subcomponent declared here combines eight
 * modules, including the RTC, call, attachment and logging modules. Its factory is bound into the
 * class-keyed injector map so that dagger.android can build one subcomponent per injected activity
 * and fill in its fields.
 */
package com.cysalor.connect.core.di;

import com.cysalor.connect.modules.attachments.di.AttachmentModule;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule;
import com.cysalor.connect.modules.whiteboard.di.CallModule;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule;
import com.cysalor.connect.modules.whiteboard.di.WhiteBoardFragmentBuilder;
import com.cysalor.connect.modules.whiteboard.di.WhiteboardModule;
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope;
import com.cysalor.connect.modules.whiteboard.di.WhiteboardViewModelModule;
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule;
import com.cysalor.sessionlibrary.session.millicast.di.RTCSessionScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributeWhiteboardActivityAndroidInjector {
  private ActivitiesModule_ContributeWhiteboardActivityAndroidInjector() {}

  /**
   * The entry is keyed by WhiteboardActivity.class, and a second binding under the same key would
   * be rejected as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(WhiteboardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WhiteboardActivitySubcomponent.Factory factory);

  @WhiteboardScope
  @RTCSessionScope
  @Subcomponent(
      modules = {
          RTCModule.class,
          ProvidersModule.class,
          CallModule.class,
          WhiteboardModule.class,
          WhiteboardViewModelModule.class,
          AttachmentModule.class,
          WhiteBoardFragmentBuilder.class,
          LoggingDataModule.class,
      }
  )
  public interface WhiteboardActivitySubcomponent extends AndroidInjector<WhiteboardActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WhiteboardActivity> {
    }
  }
}
